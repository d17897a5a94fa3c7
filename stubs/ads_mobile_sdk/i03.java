// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its result wrappers): a(throwable) and b(flag), as app/proto's mappers call them; they answer null.
package ads_mobile_sdk;

public final class i03 {
    public static Object a(Throwable error) {
        return null;
    }

    public static Object b(Boolean value) {
        return null;
    }
}
