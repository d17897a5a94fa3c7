/*
 * Runs one action chosen by kind. Kind 0 maps the stored debug ad version to its label through two
 * parallel arrays. Kind 1 detaches the native ad view from its parent, and kind 2 forwards the
 * target to a static helper. Other kinds pass a fixed privacy page address to a string callback.
 */
package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.ads2.NativeAdManager;
import app.alarm.DebugSettings;
import functions.InputCallback;
import functions.Supplier;
import kotlin.Unit;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity;

import com.inmobi.media.Fj;

import kotlin.reflect.KProperty;

public final class MixedActionThunk implements Supplier {
    public final int kind;
    public final Object target;

    public MixedActionThunk(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DebugActivity debugActivity = (DebugActivity)this.target;
                String[] labels = debugActivity.getDebugLabelsC();
                // The label is taken at the index where the stored version sits in the second
                // array; an absent version gives -1 and the access throws.
                return labels[java.util.Arrays.asList(debugActivity.getDebugLabelsD()).indexOf(DebugSettings.INSTANCE.getDebugAdVersion())];
            case 1:
                NativeAdManager nativeAdManager = (NativeAdManager)this.target;
                try {
                    // The view and its parent may each be null; in either case nothing is removed
                    // and Unit is still returned.
                    View adView = nativeAdManager.adView;
                    if (adView != null) {
                        ViewGroup parent = (ViewGroup)adView.getParent();
                        if (parent != null) {
                            parent.removeView(adView);
                        }
                    }
                }
                catch (Exception exception) {
                    // Any exception while removing is printed and dropped, so this branch always
                    // returns Unit.
                    exception.printStackTrace();
                }
                return Unit.INSTANCE;
            case 2:
                return Fj.p((Fj)this.target);
            default:
                ((InputCallback)this.target).invoke("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html");
                return Unit.INSTANCE;
        }
    }
}
