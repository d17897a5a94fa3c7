/*
 * Runnable whose kind selects one of three actions on target: calling cl.a, running one tick of a
 * CountdownTimer, or invoking a b0_2 when it is not null.
 */
package app.dispatch3;

import ads.nativead.view.Countdown;
import ads.nativead.view.CountdownTimer;

import com.inmobi.media.cl;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.b0_2;

public final class RunnableTask
  implements Runnable
{
  public final int kind;
  public final Object target;
  
  public RunnableTask(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void run()
  {
    switch (kind)
    {
    case 0: 
      cl.a((cl)target);
      return;
    case 1: 
      {
        CountdownTimer localObject1 = (CountdownTimer)target;
        Countdown.Listener localObject2 = localObject1.listener;
        if (localObject2 != null) {
          // The listener gets the seconds left as a double; for example, remainingMillis 1400
          // reports 1.4.
          localObject2.onTick(localObject1.remainingMillis / 1000.0D);
        }
        long l = localObject1.remainingMillis;
        // Starting from 1000, the runs report 1.0, 0.8, 0.6, 0.4, 0.2 and 0.0, and the run that
        // finds 0 then shows the close view. A value that is not a multiple of 200, such as 300,
        // reports 0.3, 0.1 and then -0.1 before finishing.
        if (l > 0L)
        {
          // Counts down in 200 ms steps.
          localObject1.remainingMillis = l - 200L;
        }
        else
        {
          // setVisibility(0) is View.VISIBLE.
          localObject1.closeView.setVisibility(0);
          Countdown.Listener localListener = localObject1.listener;
          if (localListener != null)
          {
            localListener.onComplete(true);
            RunnableTask localTick = localObject1.tickRunnable;
            // The tick runnable is removed from the scheduler only when a listener exists. Without
            // a listener, the close view is shown and no removal happens here.
            localObject1.scheduler.remove(localTick);
          }
        }
        return;
      }
    default: 
      {
        b0_2 localObject1 = (b0_2)target;
        // A null b0_2 makes this run do nothing.
        if (localObject1 != null) {
          localObject1.invoke();
        }
        return;
      }
    }
  }
}
