/*
 * An xs0 builder over an mi1 message. Each setter calls b() before casting b_4 to mi1, and a null
 * value throws NullPointerException through getClass. It then ORs a bit into the field read by
 * mi1.o, 0x4 for destination and 0x2 for source, and stores the value.
 */
package app.proto;

import ads_mobile_sdk.mi1;
import ads_mobile_sdk.oq;
import ads_mobile_sdk.xs0;

public final class EntryBuilder extends xs0 {
    public EntryBuilder() {
        super(mi1.O());
    }

    public final void setDestination(oq value) {
        this.b();
        mi1 obj = (mi1)this.b_4;
        obj.getClass();
        value.getClass();
        mi1.p(obj, mi1.o(obj)|4);
        mi1.q(obj, value);
    }

    public final void setSource(oq value) {
        this.b();
        mi1 obj = (mi1)this.b_4;
        obj.getClass();
        value.getClass();
        mi1.p(obj, mi1.o(obj)|2);
        mi1.r(obj, value);
    }
}
