/*
 * Function0 that holds only a selector. Selector 0 returns Mc_2.d(), selector 1 returns w6_2.d(),
 * and any other value returns Unit.INSTANCE.
 */
package app.dispatch3;

import com.inmobi.media.Mc_2;
import com.inmobi.media.w6_2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DefaultSupplier2
  implements Function0
{
  public final int selector;
  
  public DefaultSupplier2(int paramInt)
  {
    this.selector = paramInt;
  }
  
  @Override
  public final Object invoke()
  {
    switch (selector)
    {
    case 0: 
      return Mc_2.d();
    case 1: 
      return w6_2.d();
    default: 
      return Unit.INSTANCE;
    }
  }
}
