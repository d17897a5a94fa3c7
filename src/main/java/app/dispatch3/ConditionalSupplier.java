/*
 * Runs one of two suppliers chosen by index. Case 0 hands an XML parser and an em object to em.d.
 * The default runs a second supplier only when a lazy Boolean flag is true, and returns Unit.
 */
package app.dispatch3;

import kotlin.Lazy;

import com.inmobi.media.em;

import org.xmlpull.v1.XmlPullParser;

public final class ConditionalSupplier implements functions.Supplier {
    public final Object first;
    public final Object second;
    public final int index;

    public ConditionalSupplier(int index, Object first, Object second) {
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return em.d((XmlPullParser) this.first, (em) this.second);
            default:
                // Reading the flag forces the Lazy on first use, and a null value would throw on
                // unboxing.
                if (((Boolean) ((Lazy) this.first).getValue()).booleanValue()) {
                    ((functions.Supplier) this.second).invoke();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
