// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/TypedBuilder seeds its builder with.
package ads_mobile_sdk;

public final class qd_2 extends zs0 {
    public static qd_2 O() {
        return new qd_2();
    }
}
