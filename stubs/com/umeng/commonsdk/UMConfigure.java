package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's set-up, with no analytics service behind it: each call is logged under "Umeng". */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * Ignores context, device type and secret, unlike Umeng.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init " + appKey + " " + channel);
    }

    public static void setProcessEvent(boolean enabled) { Log.i("Umeng", "setProcessEvent " + enabled); }
}
