// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/TypedBuilder seeds its builder with.
package ads_mobile_sdk;

public final class e40 extends zs0 {
    public static e40 O() {
        return new e40();
    }
}
