package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import java.util.function.Consumer;

/**
 * Stand-in base of the ad SDK's loaders, with no ad network behind it: onCreate readies a loader,
 * a load answers on the main thread, and an ad shows as a plain placeholder with the word "AD".
 */
public abstract class AdLoader {
    private boolean ready;

    public void onCreate() { ready = true; }

    protected void answer(Runnable loaded, Consumer<MMAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ready) loaded.run(); else failed.accept(new MMAdError(-1));
        });
    }

    public static TextView placeholder(Context context) {
        Log.i("MMAd", "showing an ad placeholder");
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFE65100);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** Shows the placeholder as a dialog over the activity; closing the dialog runs closed. */
    public static void showDialog(Activity activity, Runnable closed) {
        Dialog dialog = new Dialog(activity);
        TextView view = placeholder(activity);
        view.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
