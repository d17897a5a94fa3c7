// Stand-in for an internal of Google's next-gen Mobile Ads SDK (fh2), only as far as app/dispatch3/SafeRunnable calls it; it does nothing.
package ads_mobile_sdk;

public class fh2 {
    public void c() {
    }
}
