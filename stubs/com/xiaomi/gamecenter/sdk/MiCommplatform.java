package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

/**
 * Stand-in for Mi game center's sign-in, with no account service behind it: every login succeeds
 * for one player with a new session, and exit asks the player in a plain dialog.
 */
public class MiCommplatform {
    private static final MiCommplatform INSTANCE = new MiCommplatform();
    /**
     * A random uid per process, so the player's uid changes between runs, unlike a real Mi
     * account's.
     */
    private final String uid = UUID.randomUUID().toString();

    public static MiCommplatform getInstance() { return INSTANCE; }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.i("MiCommplatform", "miLogin " + activity);
        MiAccountInfo account = new MiAccountInfo(uid, UUID.randomUUID().toString());
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(0, account));
    }

    /** Confirming answers 10001, cancelling 10002. */
    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity).setMessage("Exit the game?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> listener.onExit(10001))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onExit(10002))
                .show();
    }
}
