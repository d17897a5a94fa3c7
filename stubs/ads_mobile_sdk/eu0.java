// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): only its default instance o(), which app/proto/MapEntryDefaults reads.
package ads_mobile_sdk;

public final class eu0 extends zs0 {
    public static eu0 o() {
        return new eu0();
    }
}
