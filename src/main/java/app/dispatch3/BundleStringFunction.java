/*
 * Two-argument function that casts its inputs to a Bundle and a String and returns what Mc_2.a
 * gives for them.
 */
package app.dispatch3;

import android.os.Bundle;

import com.inmobi.media.Mc_2;

import functions.Function2;

public final class BundleStringFunction
  implements Function2
{
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    return Mc_2.a((Bundle)paramObject1, (String)paramObject2);
  }
}
