// Stand-in for a Compose internal (obfuscated j_2, its precondition helper); it throws nothing.
package vectors;

public final class j_2 {
    public static void a(String message) {
    }
}
