/*
 * Function0 that returns mj.a() for selector 0 and Unit for 1. For any other value it returns the
 * bold font loaded through ResourceCache, using the context from AppContextProvider.
 */
package app.dispatch3;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import com.inmobi.media.mj;

import app.util.AppContextProvider;
import res.ResourceCache;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ResourceSupplier
  implements Function0
{
  public final int selector;
  
  public ResourceSupplier(int paramInt)
  {
    this.selector = paramInt;
  }
  
  @Override
  public final Object invoke()
  {
    switch (selector)
    {
    case 0: 
      return mj.a();
    case 1: 
      return Unit.INSTANCE;
    default: 
      return ResourceCache.load(R.font.montserrat_bold, AppContextProvider.getContext());
    }
  }
}
