// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/GenericBuilder seeds its builder with.
package ads_mobile_sdk;

public final class g70 extends zs0 {
    public static g70 O() {
        return new g70();
    }
}
