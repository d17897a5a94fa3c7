/*
 * Supplier that returns one of seven values by selector: the result of mj.b() or xi.y(), a fresh
 * AiHistoryAdapter, a Handler on the main looper, Unit for selectors 4 and 5, or the medium font
 * loaded through ResourceCache.
 */
package app.dispatch3;

import bloodpressure.bloodpressureapp.bloodpressuretracker.R;
import android.os.Handler;
import android.os.Looper;

import com.android.module.aidoctor.adapter.AiHistoryAdapter;
import com.android.module.aidoctor.ui.AiChatHistoryActivity;
import com.android.module.aidoctor.view.AiDoctorResultTextView;
import com.inmobi.media.mj;
import com.inmobi.media.xi;

import app.util.AppContextProvider;
import res.ResourceCache;
import kotlin.Unit;

import functions.Supplier;

public final class LazyTupleSupplier
  implements Supplier
{
  public final int selector;
  
  public LazyTupleSupplier(int paramInt)
  {
    this.selector = paramInt;
  }
  
  @Override
  public final Object invoke()
  {
    switch (selector)
    {
    case 0: 
      return mj.b();
    case 1: 
      return xi.y();
    case 2: 
      {
        AiChatHistoryActivity.Companion companion = AiChatHistoryActivity.Companion;
        return new AiHistoryAdapter();
      }
    case 3: 
      {
        int value = AiDoctorResultTextView.DEFAULT_VALUE;
        // Each call makes a new Handler bound to the main thread's looper.
        return new Handler(Looper.getMainLooper());
      }
    case 4: 
      return Unit.INSTANCE;
    case 5: 
      return Unit.INSTANCE;
    default: 
      // Any selector outside 0 to 5 loads R.font.ufont_medium using the context returned by
      // AppContextProvider.
      return ResourceCache.load(R.font.ufont_medium, AppContextProvider.getContext());
    }
  }
}
