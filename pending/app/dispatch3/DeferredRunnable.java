/*
 * Runnable that holds a kind and up to three captured objects, and carries out one of two actions
 * when run. Kind 0 casts the objects and passes them to static cl.a. Any other kind treats target
 * as an ActionCallback and first and second as two strings. It puts the strings through
 * ArrayUtils2.toList and sends them in a BatchRequest built from the callback's client and the
 * default request config.
 */
package app.dispatch3;

import bridge.CompletionCallback;

import strings.StringDecoder;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.cl;

import app.startup.bridge.ActionCallback;
import lang.Lazy;
import collections.ArrayUtils2;
import network.ApiClient;
import request.BatchRequest;
import request.RequestConfig;

public final class DeferredRunnable
  implements Runnable
{
  public final int kind;
  public final Object target;
  public final Object first;
  public final Object second;
  
  public DeferredRunnable(Object paramObject1, Object paramObject2, Object paramObject3, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject1;
    this.first = paramObject2;
    this.second = paramObject3;
  }
  
  @Override
  public final void run()
  {
    Object localObject1 = target;
    Object localObject2 = second;
    Object localObject3 = first;
    switch (kind)
    {
    case 0: 
      {
        cl localCl = (cl)localObject3;
        InMobiAdRequestStatus localStatus = (InMobiAdRequestStatus)localObject2;
        cl.a((com.inmobi.media.m1_2)localObject1, localCl, localStatus);
        return;
      }
    default: 
      {
        // The array keeps first before second, so the constructor's second and third arguments set
        // the order of the values sent.
        String[] values = { (String)localObject3, (String)localObject2 };
        ActionCallback localCallback = (ActionCallback)localObject1;
        try
        {
          ApiClient localClient = localCallback.client;
          // The request address comes from StringDecoder rather than a literal kept in this class.
          String localUrl = StringDecoder.decode("", "");
          Lazy localLazy = ActionCallback.lazyInstance;
          RequestConfig localConfig = ActionCallback.Defaults.requestConfig();
          new BatchRequest<>(localClient, localUrl, localConfig, null).send(ArrayUtils2.toList(values), new CompletionCallback(3));
        }
        catch (Exception localException)
        {
          // Exceptions thrown inside the try are printed and swallowed, so the caller gets no
          // signal. A wrong type for target still throws, because its cast sits before the try.
          localException.printStackTrace();
        }
        return;
      }
    }
  }
}
