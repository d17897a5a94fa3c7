// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/ApBuilder seeds its builder with.
package ads_mobile_sdk;

public final class ap0 extends zs0 {
    public static ap0 O() {
        return new ap0();
    }
}
