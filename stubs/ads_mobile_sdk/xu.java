// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its protobuf's CodedOutputStream): the two size helpers app/proto/MapFieldUtil calls; they answer 0.
package ads_mobile_sdk;

public final class xu {
    public static int h(int fieldNumber) {
        return 0;
    }

    public static int i(int value) {
        return 0;
    }
}
