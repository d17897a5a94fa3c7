/*
 * Runnable that stores a kind and four captured objects and, when run, casts them and forwards
 * them to a single static call. Kind 0 calls Ei.a with target, first, second and third as Jo, Yi,
 * Fi and xi. Any other kind calls PersonalizeApiClient.c with the client, its completion listener,
 * the request and a PersonalizeResponse.
 */
package app.dispatch3;

import com.inmobi.media.Ei;
import com.inmobi.media.Fi;
import com.inmobi.media.Jo;
import com.inmobi.media.Yi;
import com.inmobi.media.xi;
import com.my.tracker.personalize.PersonalizeApiClient;
import com.my.tracker.personalize.PersonalizeRequest;
import com.my.tracker.personalize.PersonalizeResponse;

public final class PersonalizeRunnable
  implements Runnable
{
  public final int kind;
  public final Object target;
  public final Object first;
  public final Object second;
  public final Object third;
  
  public PersonalizeRunnable(Object paramObject1, Object paramObject2, Object paramObject3, Object paramObject4, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject1;
    this.first = paramObject2;
    this.second = paramObject3;
    this.third = paramObject4;
  }
  
  @Override
  public final void run()
  {
    switch (kind)
    {
    case 0: 
      {
        Fi localFi = (Fi)second;
        xi localXi = (xi)third;
        Ei.a((Jo)target, (Yi)first, localFi, localXi);
        return;
      }
    default: 
      {
        // The roles come from the constructor's argument order: the client, then the listener, the
        // request and the response. Passing them in the wrong order only fails with
        // ClassCastException at run time, not at construction.
        PersonalizeResponse localPersonalizeResponse = (PersonalizeResponse)third;
        PersonalizeApiClient.c((PersonalizeApiClient)target, (PersonalizeApiClient.OnCompleteListener)first,
          (PersonalizeRequest)second, localPersonalizeResponse);
        return;
      }
    }
  }
}
