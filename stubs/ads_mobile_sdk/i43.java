// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a reflective signal collector): the constructor and the step a(method, builder) that app/proto/ReflectiveInvoker overrides.
package ads_mobile_sdk;

import app.proto.FieldInfo;
import app.proto.MessageBuilder;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class i43 {
    public i43(String id, String packageName, MessageBuilder container, FieldInfo snapshot, qc3 reference) {
    }

    public abstract void a(Method method, MessageBuilder builder) throws IllegalAccessException, InvocationTargetException;
}
