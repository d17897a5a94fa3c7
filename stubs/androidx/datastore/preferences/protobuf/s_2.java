// Stand-in for an enum-values helper under its short name (bridge/*KeyBridge): the ordinals 1..n.
package androidx.datastore.preferences.protobuf;

public final class s_2 {
    public static int[] b(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) values[i] = i + 1;
        return values;
    }
}
