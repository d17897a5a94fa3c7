// Stand-in for an internal of Google's next-gen Mobile Ads SDK that app/dispatch3/ViewUpdateTask
// (kind 3) runs; with the SDK absent it does nothing.
package ads_mobile_sdk;

public class h02 {
    public void c() {
    }
}
