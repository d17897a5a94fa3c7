/*
 * An i43 subclass whose a method fills three fields of the id_2 message inside a MessageBuilder
 * from a reflective call. It first writes "E", 0L and "D" under the builder's lock. It then
 * releases the lock for the invoke and takes it again to overwrite the same fields with the
 * returned array's elements. Each write calls b() before casting b_4 to id_2.
 */
package app.proto;

import ads_mobile_sdk.i43;
import ads_mobile_sdk.id_2;
import ads_mobile_sdk.qc3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends i43 {
    @Override public final void a(final Method method, final MessageBuilder setChange) throws IllegalAccessException, InvocationTargetException {
        // If method.invoke throws, these first values stay in the builder.
        synchronized (setChange) {
            setChange.b();
            final id_2 changedArgs = (id_2) setChange.b_4;
            changedArgs.getClass();
            // Each field write ORs a bit into its own bitfield: 0x1 pairs with Z, 0x20 with L and
            // 0x400 with N.
            id_2.D(changedArgs, id_2.o(changedArgs)|1);
            id_2.Z(changedArgs, "E");
            setChange.b();
            final id_2 setChange1 = (id_2) setChange.b_4;
            id_2.E(setChange1, id_2.p(setChange1)|0x20);
            id_2.L(setChange1, 0L);
            setChange.b();
            final id_2 setChange2 = (id_2) setChange.b_4;
            setChange2.getClass();
            id_2.F(setChange2, id_2.q(setChange2)|0x400);
            id_2.N(setChange2, "D");
        }
        // Runs with no lock held, using the empty string as receiver and no arguments. The result
        // must be an Object[] of at least three elements: String, Long, String.
        final Object[] newAnd = (Object[]) method.invoke("");
        newAnd.getClass();

        synchronized (setChange) {
            String  containerRef = (String) newAnd[0];
            setChange.b();
            final id_2 setChange3 = (id_2) setChange.b_4;
            setChange3.getClass();
            // A null element 0 throws here before any write in this block. A null element 1 or 2
            // throws after the earlier fields have already been overwritten.
            containerRef.getClass();
            id_2.D(setChange3, id_2.o(setChange3) | 1);
            id_2.Z(setChange3, containerRef);
            final long value = (Long) newAnd[1];

            setChange.b();
            final id_2 setChange4 = (id_2) setChange.b_4;
            id_2.E(setChange4, id_2.p(setChange4)|0x20);
            id_2.L(setChange4, value);
            final String newVal = (String) newAnd[2];

            setChange.b();
            final id_2 setChange5 = (id_2) setChange.b_4;
            setChange5.getClass();
            newVal.getClass();
            id_2.F(setChange5, id_2.q(setChange5)|0x400);
            id_2.N(setChange5, newVal);
        }
    }

    public ReflectiveInvoker(String id, String packageName, MessageBuilder container, FieldInfo snapshot, qc3 reference) {
        super(id, packageName, container, snapshot, reference);
    }

}
