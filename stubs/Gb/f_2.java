// Stand-in for FirebaseApp under its short name (install/referrer/AttributionManager asks the default
// app for its installations component).
package Gb;

public final class f_2 {
    private static final f_2 DEFAULT = new f_2();
    private final rc.c_2 installations = new rc.c_2();

    /** The default app. */
    public static f_2 d() {
        return DEFAULT;
    }

    /** The app's component of the given type (only the installations component is held). */
    public Object b(Class<?> type) {
        return type.isInstance(installations) ? installations : null;
    }
}
