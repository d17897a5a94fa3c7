// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message with two oq fields): its default instance and the bit-field and field setters app/proto/EntryBuilder calls; they keep nothing.
package ads_mobile_sdk;

public final class mi1 extends zs0 {
    public static mi1 O() {
        return new mi1();
    }

    public static int o(mi1 message) {
        return 0;
    }

    public static void p(mi1 message, int bits) {
    }

    public static void q(mi1 message, oq value) {
    }

    public static void r(mi1 message, oq value) {
    }
}
