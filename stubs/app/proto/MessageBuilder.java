// Stand-in for a type of the next-gen Mobile Ads SDK under the app's renamed package app.proto (a protobuf message builder that ReflectiveInvoker fills through b() and b_4 of ads_mobile_sdk.xs0).
package app.proto;

import ads_mobile_sdk.xs0;
import ads_mobile_sdk.zs0;

public final class MessageBuilder extends xs0 {
    public MessageBuilder(zs0 defaultInstance) {
        super(defaultInstance);
    }
}
