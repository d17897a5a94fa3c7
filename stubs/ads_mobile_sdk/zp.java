// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/ZoneBuilder seeds its builder with.
package ads_mobile_sdk;

public final class zp extends zs0 {
    public static zp O() {
        return new zp();
    }
}
