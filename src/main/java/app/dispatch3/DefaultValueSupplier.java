/*
 * Supplier that returns one of three values by selector: the result of bp.a(), a new z_2 built
 * from b_2.a(null), or a fixed string returned after reading a HeartRateMeasureActivity field.
 */
package app.dispatch3;

import com.android.module.hr.measure.HeartRateMeasureActivity;

import com.inmobi.media.bp;

import functions.Supplier;

public final class DefaultValueSupplier
  implements Supplier
{
  public final int selector;
  
  public DefaultValueSupplier(int paramInt)
  {
    this.selector = paramInt;
  }
  
  @Override
  public final Object invoke()
  {
    switch (selector)
    {
    case 0: 
      return bp.a();
    case 1: 
      // A fresh z_2 is built on each call with this selector, so callers never share an instance.
      return new com.moloco.sdk.internal.services.z_2(com.moloco.sdk.internal.android_context.b_2.a(null));
    default: 
      {
        // Reading the field makes sure the measure class is initialized.
        int i = HeartRateMeasureActivity.NO_VALUE;
        return "permcam_popup_deny_first";
      }
    }
  }
}
