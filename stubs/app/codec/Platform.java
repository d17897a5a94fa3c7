// Stand-in for a media player SDK's platform constants (renamed; SDK_INT as sdkInt).
package app.codec;

public final class Platform {
    public static int sdkInt;
}
