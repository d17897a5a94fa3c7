// Stand-in for AndroidX's ComponentActivity under its obfuscated release name (e.i_2): only the synthetic
// onBackPressed accessor that app/config/DeferredRunnable (kind 1) calls; there is no activity behind it.
package e;

public class i_2 {
    public static void access$onBackPressed$s1027565324(i_2 activity) {
    }

    /** app/dispatch3/CallbackTaskRunner (kind 3) registers the back dispatcher; there is no activity behind it. */
    public void addObserverForBackInvoker(y_2 dispatcher) {
    }
}
