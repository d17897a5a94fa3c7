// Stand-in for the image loader's bitmap utilities (Coil internals, not in this build), only the member that the
// merged app.ui.actions.ContextResourceThunk reads: the default bitmap configuration.
package app.images;

import android.graphics.Bitmap;

public final class ImageUtils {
    public static final Bitmap.Config defaultBitmapConfig = Bitmap.Config.ARGB_8888;

    private ImageUtils() {
    }
}
