// Stand-in host for the classic Google Mobile Ads SDK (com.google.android.gms.ads): no ad server is reached. A load
// answers only as a test's own call set here (fill or failLoads); by default nothing loads and no load callback runs.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandInAdHost {
    private static volatile boolean fill;
    private static volatile LoadAdError loadError;

    private StandInAdHost() {
    }

    /** The next loads succeed with a placeholder ad. */
    public static void fill() {
        fill = true;
        loadError = null;
    }

    /** The next loads fail with this error. */
    public static void failLoads(LoadAdError error) {
        loadError = error;
        fill = false;
    }

    /** Answers a load on the main thread as set: loaded, failed, or nothing at all. */
    public static void answer(Runnable loaded, Consumer<LoadAdError> failed) {
        LoadAdError error = loadError;
        if (error == null && !fill) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                failed.accept(error);
            } else {
                loaded.run();
            }
        });
    }

    public static TextView placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0x55, 0x70, 0x8C));
        return view;
    }

    /** Shows a full-screen placeholder over the activity; a tap closes it and runs onClose. */
    public static void showFullScreen(Activity activity, Runnable onClose) {
        ViewGroup root = activity.getWindow() == null ? null : (ViewGroup) activity.getWindow().getDecorView();
        if (root == null) {
            return;
        }
        TextView view = placeholder(activity);
        view.setOnClickListener(v -> {
            root.removeView(view);
            onClose.run();
        });
        root.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
