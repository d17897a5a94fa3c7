// Stand-in for a renamed Kotlin helper that ends a generated toString: appends the last value and the closing char.
package text;

public final class ToStringHelper {
    public static String finish(StringBuilder builder, long value, char end) {
        return builder.append(value).append(end).toString();
    }
}
