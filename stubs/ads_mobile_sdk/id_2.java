// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a protobuf message): the bit-field getters/setters and the string and long field setters that app/proto/ReflectiveInvoker calls; they keep nothing.
package ads_mobile_sdk;

public final class id_2 extends zs0 {
    public static int o(id_2 m) {
        return 0;
    }

    public static int p(id_2 m) {
        return 0;
    }

    public static int q(id_2 m) {
        return 0;
    }

    public static void D(id_2 m, int bits) {
    }

    public static void E(id_2 m, int bits) {
    }

    public static void F(id_2 m, int bits) {
    }

    public static void Z(id_2 m, String value) {
    }

    public static void L(id_2 m, long value) {
    }

    public static void N(id_2 m, String value) {
    }
}
