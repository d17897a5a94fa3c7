// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/TypeBuilder seeds its builder with.
package ads_mobile_sdk;

public final class wr extends zs0 {
    public static wr O() {
        return new wr();
    }
}
