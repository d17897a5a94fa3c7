/*
 * Two-argument function whose behaviour is chosen by kind. Kind 0 passes target, a String and a
 * Map to d6_2.a and returns its result. Any other kind treats target as a language code, writes it
 * into both the sent and the reply message item, and returns Unit.
 */
package app.dispatch3;

import app.chat.model.ReplyMessageItem;
import app.chat.model.SendMessageItem;

import com.inmobi.media.d6_2;

import java.util.Map;

import functions.Function2;
import kotlin.Unit;

public final class MapFunction
  implements Function2
{
  public final int kind;
  public final Object target;
  
  public MapFunction(Object paramObject, int paramInt)
  {
    this.kind = paramInt;
    this.target = paramObject;
  }
  
  @Override
  public final Object invoke(Object paramObject1, Object paramObject2)
  {
    switch (kind)
    {
    case 0: 
      {
        String localObject = (String)paramObject1;
        Map localMap = (Map)paramObject2;
        return d6_2.a((d6_2)target, localObject, localMap);
      }
    default: 
      {
        SendMessageItem localSendItem = (SendMessageItem)paramObject1;
        ReplyMessageItem localReplyItem = (ReplyMessageItem)paramObject2;
        String localObject = (String)target;
        // The send item gets the code through its setter, while the reply item's field is assigned
        // directly; both end up with the same code.
        localSendItem.setLanguageCode(localObject);
        localReplyItem.languageCode = localObject;
        return Unit.INSTANCE;
      }
    }
  }
}
