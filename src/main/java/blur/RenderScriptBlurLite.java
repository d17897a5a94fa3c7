/*
 * Blurs bitmaps using RenderScript's blur intrinsic, with state kept across calls: a context, a
 * script, and input and output allocations. Call setup before blur; it creates the context and
 * script if absent, sets the radius and rebuilds the allocations for the bitmap passed in. blur
 * copies in, blurs and copies out; release frees all of it so a later setup starts fresh.
 */
package blur;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public final class RenderScriptBlurLite implements BlurEngine {

  public static Boolean debuggable;

  public RenderScript renderScript;
  public ScriptIntrinsicBlur blurScript;
  public Allocation inputAllocation;
  public Allocation outputAllocation;

  @Override
  public void blur(final Bitmap inBitmap, final Bitmap outBitmap) {
    inputAllocation.copyFrom(inBitmap);
    blurScript.setInput(inputAllocation);
    blurScript.forEach(outputAllocation);
    outputAllocation.copyTo(outBitmap);
  }

  @Override
  public boolean setup(Context context, final Bitmap bitmap, final float radius) {
    // The context and script survive repeated setup calls and are only rebuilt after release or a
    // failed creation.
    if (renderScript == null) {
      try {
        renderScript = RenderScript.create(context);
        blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
      } catch (final RSRuntimeException e) {
        // Debuggable apps rethrow the failure; others release and report it.
        if (debuggable == null && context != null) {
          debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }

        if (debuggable.equals(Boolean.TRUE)) {
          throw e;
        }

        release();
        return false;
      }
    }

    // The radius is kept by the script and applies to every later blur until setup changes it.
    blurScript.setRadius(radius);

    if (inputAllocation != null) {
      inputAllocation.destroy();
      inputAllocation = null;
    }
    if (outputAllocation != null) {
      outputAllocation.destroy();
      outputAllocation = null;
    }

    inputAllocation = Allocation.createFromBitmap(
        renderScript,
        bitmap,
        Allocation.MipmapControl.MIPMAP_NONE,
        Allocation.USAGE_SCRIPT);
    outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());
    return true;
  }

  @Override
  public void release() {
    if (inputAllocation != null) {
      inputAllocation.destroy();
      inputAllocation = null;
    }
    if (outputAllocation != null) {
      outputAllocation.destroy();
      outputAllocation = null;
    }
    if (blurScript != null) {
      // The script and allocations are destroyed before the context that created them; each field
      // is set to null, so a repeated release does nothing.
      blurScript.destroy();
      blurScript = null;
    }
    if (renderScript != null) {
      renderScript.destroy();
      renderScript = null;
    }
  }
}
