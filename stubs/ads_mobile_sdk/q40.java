// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance O(), which app/proto/QualityBuilder seeds its builder with.
package ads_mobile_sdk;

public final class q40 extends zs0 {
    public static q40 O() {
        return new q40();
    }
}
