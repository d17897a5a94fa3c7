// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its error wrapper): a(throwable), as app/proto/ThrowableMapper calls it; it answers null.
package ads_mobile_sdk;

public final class sh3 {
    public static Object a(Throwable error) {
        return null;
    }
}
