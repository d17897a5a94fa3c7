// Stand-in for an internal of Google's next-gen Mobile Ads SDK (a parcelable of a name and a value): the constructor app/proto/PkParcelCreator calls.
package ads_mobile_sdk;

public final class pk0 {
    public final String a;
    public final int b;

    public pk0(String name, int value) {
        this.a = name;
        this.b = value;
    }
}
