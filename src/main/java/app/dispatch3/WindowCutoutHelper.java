/*
 * Sets layoutInDisplayCutoutMode on the given layout params to 0, which is
 * LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT.
 */
package app.dispatch3;

import android.view.WindowManager;

public final class WindowCutoutHelper
{
  public static void setDefaultCutoutMode(WindowManager.LayoutParams paramLayoutParams)
  {
    paramLayoutParams.layoutInDisplayCutoutMode = 0;
  }
}
