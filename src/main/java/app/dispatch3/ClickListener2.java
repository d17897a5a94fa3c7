/*
 * Click listener that, by kind, delegates to oe_2.a, reports an ad click to an AdViewBinder, or
 * cancels a SimpleMessageDialog; each branch casts target to its own type. It mirrors
 * ActionClickListener2, with a different event code and the cancel callback in place of confirm.
 */
package app.dispatch3;

import ads.nativead.view.AdData;
import ads.nativead.view.AdViewBinder;
import ads.nativead.view.ClickEvent;

import android.view.View;

import com.inmobi.media.oe_2;

import app.dialog2.SimpleMessageDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClickListener2
  implements View.OnClickListener
{
  public final int kind;
  public final Object target;
  
  public ClickListener2(Object paramObject, int paramInt)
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
      oe_2.a((oe_2)target, paramView);
      return;
    case 1: 
      {
        AdViewBinder localObject = (AdViewBinder)target;
        AdData localData = localObject.adData;
        // Code 8 here, against 8192 in ActionClickListener2, is the only difference between the
        // two ad-click paths.
        ClickEvent localEvent = new ClickEvent(8, localData);
        localObject.clickHandler.handleClick(paramView, localEvent);
        return;
      }
    default: 
      {
        SimpleMessageDialog localDialog = (SimpleMessageDialog)target;
        // The dialog is dismissed before onCancel runs; a null onCancel leaves only the dismissal.
        localDialog.dismiss();
        Function0<Unit> localCallback = localDialog.onCancel;
        if (localCallback != null) {
          localCallback.invoke();
        }
        return;
      }
    }
  }
}
