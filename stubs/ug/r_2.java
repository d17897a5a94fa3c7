// Stand-in for the Kotlin standard library's string functions under their release-build short names (ug.r): r is contains, A is isBlank.
package ug;

public final class r_2 {
    private r_2() {}

    public static boolean r(CharSequence text, CharSequence other, boolean ignoreCase) {
        if (text == null || other == null) return false;
        return ignoreCase
                ? text.toString().toLowerCase().contains(other.toString().toLowerCase())
                : text.toString().contains(other.toString());
    }

    public static boolean A(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
