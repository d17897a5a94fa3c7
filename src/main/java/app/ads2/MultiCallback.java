/*
 * Function0 with two branches by kind. Kind 0 calls runOnMainThread with an action on the native
 * ad manager, then destroys its ad for the given context. Other kinds return the enum serializer's
 * descriptor, building one from the enum constants when no override exists. A built descriptor is
 * not stored back, so every invoke without an override creates a new one.
 */
package app.ads2;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.serial.internal.EnumValueDescriptor;
import app.serial.internal.EnumValueSerializer;
import app.serial.internal.GeneratedDescriptor;
import app.ui.actions.MixedActionThunk;

public final class MultiCallback implements Function0 {
    public final int kind;
    public final Object target;
    public final Object context;

    public MultiCallback(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.context = obj2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                NativeAdManager nativeAdManager = (NativeAdManager) this.target;
                nativeAdManager.runOnMainThread(new MixedActionThunk(nativeAdManager, 1));
                nativeAdManager.destroyAd((Context) this.context);
                return Unit.INSTANCE;
            default:
                EnumValueSerializer serializer = (EnumValueSerializer) this.target;
                GeneratedDescriptor descriptor = serializer.overriddenDescriptor;
                if (descriptor == null) {
                    Enum[] values = serializer.values;
                    int length = values.length;
                    String serialName = (String) this.context;
                    // The descriptor is sized to the constant count and filled in declaration
                    // order; for example, constants RED and GREEN give size 2 with RED then GREEN.
                    descriptor = new EnumValueDescriptor(serialName, length);
                    for (Enum value : values) {
                        descriptor.addElement(value.name(), false);
                    }
                }
                return descriptor;
        }
    }
}
