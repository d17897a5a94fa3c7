/*
 * Computes a value for the stored target according to kind, and every branch returns directly with
 * no Unit fallback. The kinds cover mapping an activity's record type, resolving a colour
 * resource, turning several streams into one state, widening a number to long, and delegating to
 * static helpers of the target's class. As in the sibling invokers, target is cast per branch, so
 * kind and target type must match when the instance is made.
 */
package app.ui.actions;

import android.content.Context;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.InnerHomeActivity;
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.BPHorizontalStageView;

import com.inmobi.media.Ie_2;
import com.inmobi.media.km;

import content.ColorUtils;
import flow.CombinedStream;
import flow.SharingPolicy;
import flow.StreamOps;
import functions.Supplier;
import prefs.RecordTypes;

public final class ValueInvoker implements Supplier {
    public final int kind;
    public final Object target;

    public ValueInvoker(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // functions.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                InnerHomeActivity.Launcher launcher = InnerHomeActivity.Companion;
                // The raw int from getTypeValue() is converted by RecordTypes.fromValue, whereas
                // ClickInvoker kind 1 maps the same value to TypeOptions.
                return RecordTypes.fromValue(((InnerHomeActivity) this.target).getTypeValue());
            case 1:
                return Ie_2.d((Ie_2) this.target);
            case 2:
                return km.m((km) this.target);
            case 3:
                int stageCount = BPHorizontalStageView.stageCount;
                // Target must be a Context. The colour is resolved from resources on every call
                // rather than being kept here.
                return ColorUtils.getColor((Context) this.target, 2131099825);
            case 4:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2 component = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.c_2) this.target;
                // Combines h, e.g and a new b_2 through CombinedStream, then converts the result
                // into a state with FALSE as its starting value, shared under
                // SharingPolicy.Presets.DEFAULT.
                return StreamOps.toState(new CombinedStream(component.h, component.e.g, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.ad.b_2(3, null)), component.c, SharingPolicy.Presets.DEFAULT, Boolean.FALSE);
            default:
                // The result of W() is cast to long and boxed to Long.
                return (long) ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.n_2) this.target).W();
        }
    }
}
