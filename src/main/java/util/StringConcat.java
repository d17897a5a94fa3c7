package util;

/**
 * Joins a log message from its pieces: first value, text, second value, text.
 */
public final class StringConcat {

    private StringConcat() {
    }

    public static String concat(int first, String before, String between, int second, String after) {
        return before + first + between + second + after;
    }
}
