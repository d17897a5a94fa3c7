// Stand-in for the UI toolkit's semantics helpers (obfuscated N0.y_2): c and e tag a semantics
// receiver with a test id.
package N0;

public final class y_2 {
    public static void c(B_2 semantics, String tag) {
        semantics.tags.add(tag);
    }

    public static void e(B_2 semantics, String tag) {
        semantics.tags.add(tag);
    }
}
