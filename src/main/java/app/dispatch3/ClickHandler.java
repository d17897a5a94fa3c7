/*
 * Click listener with two behaviours chosen by kind. Kind 0 passes target and the clicked view to
 * Mm.a. Any other kind ignores the view and hands a fixed privacy-page address to the a member of
 * target's a field.
 */
package app.dispatch3;

import android.view.View;

import com.inmobi.media.Mm;
import com.inmobi.media.Nm;

public final class ClickHandler
  implements View.OnClickListener
{
  public final int kind;
  public final Object target;
  
  public ClickHandler(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final void onClick(View paramView)
  {
    switch (kind)
    {
    case 0: 
      Mm.a((Nm)target, paramView);
      return;
    default: 
      ((com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.m_2)target).a
        .a("https://cdn-f.adsmoloco.com/moloco-cdn/privacy.html");
      return;
    }
  }
}
