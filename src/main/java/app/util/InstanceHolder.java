/*
 * Lazily creates one shared InstanceHolder; synchronized getInstance keeps concurrent first calls
 * from making two.
 */
package app.util;

public final class InstanceHolder {
    public static InstanceHolder instance = null;

    public static synchronized InstanceHolder getInstance() {
        if (instance == null) {
            instance = new InstanceHolder();
        }
        return instance;
    }
}
