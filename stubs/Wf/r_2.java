// Stand-in for the Kotlin runtime's throwOnFailure under its obfuscated name (Wf.r_2.b), as app/serialization/CompositeAdapter calls it; it checks nothing.
package Wf;

public final class r_2 {
    public static void b(Object result) {
    }
}
