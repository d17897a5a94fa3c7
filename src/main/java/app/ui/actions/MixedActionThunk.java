package app.ui.actions;

import android.view.View;
import android.view.ViewGroup;

import app.ads2.NativeAdManager;
import app.alarm.DebugSettings;
import app.collections.ArrayUtils;
import app.functions.InputCallback;
import app.functions.Supplier;
import app.runtime.Unit;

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
                String[] labels = debugActivity.debugLabelsC;
                DebugSettings settings = DebugSettings.instance;
                KProperty property = DebugSettings.$$delegatedProperties[18];
                return labels[ArrayUtils.indexOf((String)DebugSettings.debugAdVersionSetting$delegate.getValue(settings, property), debugActivity.debugLabelsD)];
            case 1:
                NativeAdManager nativeAdManager = (NativeAdManager)this.target;
                try {
                    View adView = nativeAdManager.adView;
                    if (adView != null) {
                        ViewGroup parent = (ViewGroup)adView.getParent();
                        if (parent != null) {
                            parent.removeView(adView);
                        }
                    }
                }
                catch (Exception exception) {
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
