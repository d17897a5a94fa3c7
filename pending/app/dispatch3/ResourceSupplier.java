package app.dispatch3;

import com.inmobi.media.mj;

import appcontext.AppContextProvider;
import res.ResourceCache;
import lang.Unit;

import functions.Supplier;

public final class ResourceSupplier
  implements Supplier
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
      return ResourceCache.load(2131296256, AppContextProvider.getContext());
    }
  }
}
