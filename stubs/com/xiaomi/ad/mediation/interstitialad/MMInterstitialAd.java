package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;

/** Stand-in for a loaded interstitial: a placeholder dialog over the config's activity. */
public class MMInterstitialAd {
    private final MMAdConfig config;

    MMInterstitialAd(MMAdConfig config) { this.config = config; }

    /**
     * onAdClicked and onAdRenderFail never fire, unlike the SDK's interstitial.
     */
    public void show(AdInsertActionListener listener) {
        AdLoader.showDialog(config.activity, listener::onAdDismissed);
        listener.onAdShow();
    }

    public interface AdInsertActionListener {
        void onAdShow();
        void onAdRenderFail(int code, String message);
        void onAdDismissed();
        void onAdClicked();
    }
}
