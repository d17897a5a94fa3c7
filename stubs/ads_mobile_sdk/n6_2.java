// Stand-in for an internal of Google's next-gen Mobile Ads SDK (an Open Measurement session: its id g and state d), as app/proto/WebViewUpdateTask reads them.
package ads_mobile_sdk;

public final class n6_2 {
    public Object g;
    public p6_2 d;
}
