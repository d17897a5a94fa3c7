// Stand-in for an internal of Google's next-gen Mobile Ads SDK (jt1), only as far as app/dispatch3/MultiTaskRunnable calls it; it does nothing.
package ads_mobile_sdk;

public class jt1 {
    public static void a(jt1 target) {
    }
}
