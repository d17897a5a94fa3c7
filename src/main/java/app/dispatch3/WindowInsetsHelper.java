/*
 * Returns the navigation bar insets from the given WindowInsets, using the type-mask form of
 * getInsets.
 */
package app.dispatch3;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class WindowInsetsHelper
{
  public static Insets getNavigationBarInsets(WindowInsets paramWindowInsets)
  {
    return paramWindowInsets.getInsets(WindowInsets.Type.navigationBars());
  }
}
