/*
 * One-argument callback that casts its input to String and returns ch_2.a of it.
 */
package app.dispatch3;

import com.inmobi.media.ch_2;

import functions.InputCallback;

public final class StringTransformer
  implements InputCallback
{
  @Override
  public final Object invoke(Object paramObject)
  {
    return ch_2.a((String)paramObject);
  }
}
