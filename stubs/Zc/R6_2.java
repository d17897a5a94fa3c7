// Stand-in for an obfuscated internal of a third-party SDK bundled in the app (not served): only the
// members that app/ui/actions/RecordPickerListener and app/dispatch3/NativeAdClickRunnable use, so that the merged class compiles.
package Zc;

public final class R6_2 {
    public interface b_2 {
        void a(Object listener, D2.n_2 flags);
    }

    public static void c(Object adData, String event, int source, Object extra) {
    }
}
