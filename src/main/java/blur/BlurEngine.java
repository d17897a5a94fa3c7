package blur;

import android.content.Context;
import android.graphics.Bitmap;

public interface BlurEngine {

  /*
   * Prepares the blur for the given bitmap and radius. Returns false if RenderScript
   * could not be created.
   */
  boolean setup(Context context, final Bitmap bitmap, final float radius);

  /*
   * Blurs inBitmap and writes the result into outBitmap.
   */
  void blur(final Bitmap inBitmap, final Bitmap outBitmap);

  /**
   * Frees everything setup created; call setup again before the next blur.
   */
  void release();
}
