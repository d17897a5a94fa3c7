// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its shared value qf3.a, which app/proto/NullProvider hands out); null here.
package ads_mobile_sdk;

public final class qf3 {
    public static qf3 a;
}
