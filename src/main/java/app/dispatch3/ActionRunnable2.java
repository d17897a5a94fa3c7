/*
 * Runnable with no state that only calls static E3_2.a when run.
 */
package app.dispatch3;

import com.inmobi.media.E3_2;

public final class ActionRunnable2
  implements Runnable
{
  @Override
  public final void run()
  {
    E3_2.a();
  }
}
