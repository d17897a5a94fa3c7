/*
 * View-tree listener that passes each window visibility change, with its new visibility value, to
 * dp.a together with the EventSink given at construction.
 */
package app.dispatch3;

import android.view.ViewTreeObserver;

import com.inmobi.media.dp;

import events.EventSink;

public final class WindowVisibilityListener
  implements ViewTreeObserver.OnWindowVisibilityChangeListener
{
  public final EventSink owner;
  
  public WindowVisibilityListener(EventSink paramOwner)
  {
    this.owner = paramOwner;
  }
  
  @Override
  public final void onWindowVisibilityChanged(int paramInt)
  {
    dp.a(owner, paramInt);
  }
}
