// Stand-in for a next-gen Mobile Ads SDK internal (obfuscated qq2, a client that takes the request config); it keeps nothing.
package ads_mobile_sdk;

public class qq2 {
    public void a(Object config) {
    }
}
