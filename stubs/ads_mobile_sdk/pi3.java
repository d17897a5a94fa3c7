// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its protobuf's Utf8 length counter): the a(sequence, start) that app/proto/Utf8Codec calls; it answers 0.
package ads_mobile_sdk;

public final class pi3 {
    public static int a(CharSequence sequence, int start) {
        return 0;
    }
}
