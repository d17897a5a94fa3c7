/*
 * Packs seven unrelated lazy computations into one Supplier. The kind chosen at construction
 * selects which branch invoke runs, and target is cast to the type that branch expects. A kind and
 * target that don't match fail with ClassCastException when invoke runs, not at construction. Most
 * branches compute and return a value; branch 0 only performs a side effect and returns the unit
 * instance.
 */
package app.ads2;

import android.content.Context;

import app.ads.AdCompleteListener;
import app.compat.content.ColorUtils;
import app.flow.CombinedFlow;
import app.flow.FlowOperators;
import app.flow.SharingStarts;
import app.func.Supplier;
import app.knowledge.detail.ClickHandler;
import app.lang.UnitValue;
import app.serial.DescriptorBuilders;
import app.serial.SerialKinds;
import app.serial.internal.ObjectValueSerializer;

import com.android.module.framework.adapter.EditNoteDialogAdapter;
import com.inmobi.media.Fj;
import com.moloco.sdk.internal.publisher.S_2;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LazyValueProvider implements Supplier {
    /**
     * Selects the branch; any value outside 0 to 5 falls through to the default branch.
     */
    public final int kind;
    public final Object target;

    public LazyValueProvider(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.func.Supplier
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback is read at call time, so one cleared before invoke is skipped and
                // the unit value is still returned.
                AdCompleteListener callback = ((RewardedAdController) this.target).callback;
                if (callback != null) {
                    callback.onComplete();
                }
                return UnitValue.INSTANCE;
            case 1:
                // Builds an object-kind descriptor named after the unit type with an empty element
                // array, passing the serializer and selector 1 to the ClickHandler given as the
                // builder argument.
                return DescriptorBuilders.build("kotlin.Unit", SerialKinds.ObjectKind.INSTANCE, new SerialDescriptor[0], new ClickHandler((ObjectValueSerializer) this.target, 1));
            case 2:
                return Fj.e((Fj) this.target);
            case 3:
                // Returns null when no renderer is attached, so callers must accept a null result
                // from this branch.
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.t_2 renderer = ((S_2) this.target).t.a;
                if (renderer != null) {
                    return renderer.getCreativeType();
                }
                return null;
            case 4:
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k_2 controller = (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.k_2) this.target;
                // Combines two source flows and turns the result into a state flow whose value is
                // false until the combined flow first emits.
                return FlowOperators.stateIn(new CombinedFlow(controller.h, controller.f.i, new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.i_2(3, null)), controller.e, SharingStarts.Defaults.DEFAULT, Boolean.FALSE);
            case 5:
                // Density is read from the resources on every invoke rather than cached, and
                // returned boxed as a Float.
                return Float.valueOf(((Context) this.target).getResources().getDisplayMetrics().density);
            default:
                // Resolves a color resource through the adapter's context and boxes it as an
                // Integer; every unmatched kind lands here too.
                return Integer.valueOf(ColorUtils.getColor(((EditNoteDialogAdapter) this.target).context, 2131100645));
        }
    }
}
