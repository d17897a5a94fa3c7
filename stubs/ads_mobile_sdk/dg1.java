// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its protobuf's InvalidProtocolBufferException): the message constructor app/proto/InvalidWireTypeException calls.
package ads_mobile_sdk;

import java.io.IOException;

public class dg1 extends IOException {
    public dg1(String message) {
        super(message);
    }
}
