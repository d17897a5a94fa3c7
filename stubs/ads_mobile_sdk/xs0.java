// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its shaded protobuf's message builder, GeneratedMessageLite.Builder): the message being built (b_4) and the copy-on-write step b(), as the app/proto builders call them; it does nothing.
package ads_mobile_sdk;

public class xs0 {
    public zs0 b_4;

    public xs0(zs0 defaultInstance) {
        this.b_4 = defaultInstance;
    }

    public void b() {
    }
}
