// Stand-in for an ads SDK internal (an ad image, under the app's renamed package images): its bitmap, none while not loaded.
package images;

import android.graphics.Bitmap;

public class ImageData {
    public Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }
}
