/*
 * Static wrapper that asks ActivityManager for at most 10 recorded process-exit reasons for the
 * given package; pid 0 selects every process.
 */
package app.dispatch3;

import android.app.ActivityManager;

import java.util.List;

public final class ActivityExitReasons
{
  public static List getHistoricalExitReasons(ActivityManager paramActivityManager, String paramString)
  {
    return paramActivityManager.getHistoricalProcessExitReasons(paramString, 0, 10);
  }
}
