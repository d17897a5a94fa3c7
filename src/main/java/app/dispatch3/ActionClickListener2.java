/*
 * Click listener that handles a click in one of four ways, chosen by kind, casting target to the
 * type that branch expects. Kind 0 delegates to oe_2.b. Kind 1 sends an ad click event with code
 * 8192 to the binder's click handler. Kind 2 opens a link, either through a LinkHandler or
 * directly by URL. Any other kind dismisses a SimpleMessageDialog and then runs its confirm
 * callback.
 */
package app.dispatch3;

import ads.nativead.view.AdData;
import ads.nativead.view.AdViewBinder;
import ads.nativead.view.ClickEvent;
import ads.nativead.view.LinkBinder;
import ads.nativead.view.LinkHandler;
import ads.nativead.view.UrlUtils;

import android.content.Context;
import android.view.View;

import com.inmobi.media.oe_2;

import app.dialog2.SimpleMessageDialog;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ActionClickListener2
  implements View.OnClickListener
{
  public final int kind;
  public final Object target;
  
  public ActionClickListener2(Object paramObject, int paramInt)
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
      oe_2.b((oe_2)target, paramView);
      return;
    case 1: 
      {
        AdViewBinder localObject1 = (AdViewBinder)target;
        AdData localData = localObject1.adData;
        // ClickListener2 sends code 8 for the same AdViewBinder type, so this code is the only
        // thing that tells the two clicks apart.
        ClickEvent localEvent = new ClickEvent(8192, localData);
        localObject1.clickHandler.handleClick(paramView, localEvent);
        return;
      }
    case 2: 
      {
        LinkBinder localObject2 = (LinkBinder)target;
        Context localContext = paramView.getContext();
        LinkHandler localb = localObject2.linkHandler;
        // Without a LinkHandler, the raw url is opened only if one is set; a null url makes the
        // click do nothing.
        if (localb == null)
        {
          String localUrl = localObject2.url;
          if (localUrl != null) {
            UrlUtils.openLink(localUrl, null, null, null, localContext);
          }
        }
        else if (!localb.isHandled())
        {
          localb.open(localContext);
        }
        return;
      }
    default: 
      {
        SimpleMessageDialog localDialog = (SimpleMessageDialog)target;
        // The dialog is dismissed before onConfirm runs; a null onConfirm just closes it.
        localDialog.dismiss();
        Function0<Unit> localCallback = localDialog.onConfirm;
        if (localCallback != null) {
          localCallback.invoke();
        }
        return;
      }
    }
  }
}
