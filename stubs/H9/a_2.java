/* Stand-in for a media player SDK's assertion helper (H9.a): b checks an argument, d a state; each throws when false. */
package H9;

public final class a_2 {
    private a_2() {}

    public static void b(boolean expression) {
        if (!expression) throw new IllegalArgumentException();
    }

    public static void d(boolean expression) {
        if (!expression) throw new IllegalStateException();
    }
}
