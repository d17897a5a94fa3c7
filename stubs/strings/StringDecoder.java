package strings;

/**
 * Stand-in for the app's hidden-string decoder (called as StringDecoder, StringCodec, StringResolver,
 * StringCipher, TextDecoder, DateMonthLocale, BitToStringHelper and l_2). It decodes nothing: each
 * call gives back its first argument unchanged.
 */
public final class StringDecoder {
    public StringDecoder() {
    }

    public static String decode(String text, String key) {
        return text;
    }

    public static String b(String text, String key) {
        return text;
    }

    public static String resolve(String text, String key) {
        return text;
    }

    public static String n(String text, String key) {
        return text;
    }
}
