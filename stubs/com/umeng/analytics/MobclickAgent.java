package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/** Stand-in for Umeng's page analytics, with no service behind it: each call is logged under "Umeng". */
public class MobclickAgent {
    public enum PageMode { LEGACY_MANUAL }

    public static void setPageCollectionMode(PageMode mode) { Log.i("Umeng", "setPageCollectionMode " + mode); }
    public static void onResume(Context context) { Log.i("Umeng", "onResume " + context); }
    public static void onPause(Context context) { Log.i("Umeng", "onPause " + context); }
}
