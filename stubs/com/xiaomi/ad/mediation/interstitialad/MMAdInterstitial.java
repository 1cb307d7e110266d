package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdLoader;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.Collections;
import java.util.List;

/** Stand-in for the ad SDK's interstitial loader. */
public class MMAdInterstitial extends AdLoader {
    /**
     * Ignores the ad id, which picks the SDK's ad slot.
     */
    public MMAdInterstitial(Context context, String adId) {}

    public void load(MMAdConfig config, InsertAdListener listener) {
        answer(() -> listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd(config))),
                listener::onInsertAdLoadError);
    }

    public interface InsertAdListener {
        void onInsertAdLoaded(List<MMInterstitialAd> ads);
        void onInsertAdLoadError(MMAdError error);
    }
}
