// Stand-in for a media player SDK's build constants (under the renamed package app.codec): SDK_INT/sdkInt (the platform's API level) and clamp, which the media files call.
package app.codec;

import android.os.Build;

public final class BuildValues {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
    public static final int sdkInt = SDK_INT;

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private BuildValues() {}
}
