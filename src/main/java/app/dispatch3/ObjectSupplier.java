/*
 * Supplier that builds or fetches one of six values by selector. Selector 0 returns F0_2.a(), and
 * 1 returns StringUtils.fromBytes applied to a new byte array. Selector 2 assembles a p_2 from
 * service-locator results, and 3 returns a fixed string after reading a HeartRateMeasureActivity
 * field. Selector 4 returns a fresh ValueHolder, and any other value a fresh ModelState.
 */
package app.dispatch3;

import com.inmobi.media.F0_2;
import com.moloco.sdk.service_locator.f_2;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.l_2;

import holder.ValueHolder;
import model.ModelState;
import app.config.StringUtils;
import kotlin.Lazy;

import com.android.module.hr.measure.HeartRateMeasureActivity;

import functions.Supplier;

public final class ObjectSupplier
  implements Supplier
{
  public final int selector;
  
  public ObjectSupplier(int paramInt)
  {
    this.selector = paramInt;
  }
  
  @Override
  public final Object invoke()
  {
    switch (selector)
    {
    case 0: 
      return F0_2.a();
    case 1: 
      return StringUtils.fromBytes(new byte[0]);
    case 2: 
      {
        Lazy localObject2;
        // f_2.e is read once into localObject2, and getValue is called on it again below, so g_2
        // and k_2 both get their H_2 from the same Lazy.
        com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2 localg_2 = new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.g_2(com.moloco.sdk.service_locator.h_2.b(),
          (com.moloco.sdk.internal.services.H_2)(localObject2 = f_2.e).getValue(),
          com.moloco.sdk.service_locator.b_2.b(), com.moloco.sdk.service_locator.j_2.a());
        // h_2.b(), b_2.b() and j_2.a() are each called twice, once for g_2 and again for p_2 and
        // k_2. Every call with selector 2 builds new g_2, k_2, l_2 and p_2 objects.
        return new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.p_2(com.moloco.sdk.service_locator.h_2.b(),
          new com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.k_2((com.moloco.sdk.internal.services.H_2)localObject2.getValue(),
            com.moloco.sdk.service_locator.b_2.b(), com.moloco.sdk.service_locator.j_2.a()), localg_2,
          new l_2(com.moloco.sdk.internal.android_context.b_2.a(null)));
      }
    case 3: 
      {
        // Reading the field makes sure the measure class is initialized.
        int i = HeartRateMeasureActivity.NO_VALUE;
        return "permcam_popup_allow_first";
      }
    case 4: 
      return new ValueHolder();
    default: 
      return new ModelState();
    }
  }
}
