package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;

/** Stand-in for a loaded banner: a placeholder in the container; pressing it closes it. */
public class MMBannerAd {
    private final MMAdConfig config;

    MMBannerAd(MMAdConfig config) { this.config = config; }

    /**
     * onAdClicked and onAdRenderFail never fire here, unlike the SDK's banner, which reports
     * clicks through onAdClicked.
     */
    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.bannerContainer;
        View ad = AdLoader.placeholder(container.getContext());
        ad.setOnClickListener(v -> {
            container.removeView(ad);
            listener.onAdDismissed();
        });
        container.addView(ad, ViewGroup.LayoutParams.MATCH_PARENT, config.viewHeight);
        listener.onAdShow();
    }

    public interface AdBannerActionListener {
        void onAdDismissed();
        void onAdClicked();
        void onAdRenderFail(int code, String message);
        void onAdShow();
    }
}
