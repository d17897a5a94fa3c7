// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its protobuf's MapEntryLite): the constructor, the metadata a and the entry size a(...), as app/proto's map helpers use them; the size is 0.
package ads_mobile_sdk;

public final class ek1 {
    public dk1 a;

    public ek1(tn3 keyType, tn3 valueType, Object defaultValue) {
    }

    public static int a(dk1 metadata, Object key, Object value) {
        return 0;
    }
}
