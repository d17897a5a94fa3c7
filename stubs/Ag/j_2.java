// Stand-in for an obfuscated library helper (Ag.j_2) that app/dispatch3/LifecycleSupplier (kind 2) calls with a Moloco value; it gives nothing back.
package Ag;

public final class j_2 {
    public static Object a(Object value) {
        return null;
    }
}
