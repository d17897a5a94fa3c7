/*
 * Supplier that returns U_2.b on its target for kind 0, and otherwise wraps the target's e field
 * with FlowKt.asStateFlow as a read-only StateFlow.
 */
package app.dispatch3;

import functions.Supplier;
import kotlinx.coroutines.flow.FlowKt;

public final class UsageInvoker implements Supplier {

    public final int kind;
    public final Object target;

    public UsageInvoker(Object target, int symbol) {
        this.kind = symbol;
        this.target = target;
    }


@Override
public final Object invoke() {
   
    switch (this.kind) {
        case 0: return com.inmobi.media.U_2.b((com.inmobi.media.U_2) this.target);
        default: return FlowKt.asStateFlow(((com.moloco.sdk.internal.ilrd.provider.c_2) this.target).e);
    }
}
}
