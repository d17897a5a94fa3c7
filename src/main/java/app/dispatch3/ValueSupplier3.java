/*
 * Supplier that calls and returns Mc_2.b() when selector is 0, and w6_2.f() for any other
 * selector.
 */
package app.dispatch3;

import com.inmobi.media.Mc_2;
import com.inmobi.media.w6_2;

import functions.Supplier;

public final class ValueSupplier3
  implements Supplier
{
  public final int selector;
  
  public ValueSupplier3(int paramInt)
  {
    this.selector = paramInt;
  }
  
  @Override
  public final Object invoke()
  {
    switch (selector)
    {
    case 0: 
      return Mc_2.b();
    default: 
      return w6_2.f();
    }
  }
}
