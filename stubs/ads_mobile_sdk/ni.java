// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/ModeBuilder seeds its builder with.
package ads_mobile_sdk;

public final class ni extends zs0 {
    public static ni O() {
        return new ni();
    }
}
