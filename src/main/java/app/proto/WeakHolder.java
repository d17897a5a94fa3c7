/*
 * A WeakReference subclass; its referent can be cleared once no strong references to it remain.
 */
package app.proto;

import java.lang.ref.WeakReference;

public final class WeakHolder extends WeakReference {
    public WeakHolder(Object value) {
        super(value);
    }
}
