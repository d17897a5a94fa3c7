/*
 * Sets a fixed usage flag value on the given ImageReader builder.
 */
package app.dispatch3;

import android.media.ImageReader;

public final class ImageReaderUsageHelper {

    public static void setReaderUsage(ImageReader.Builder builder) {
        builder.setUsage(256L);
    }
}
