// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/SelectableBuilder seeds its builder with.
package ads_mobile_sdk;

public final class qt extends zs0 {
    public static qt O() {
        return new qt();
    }
}
