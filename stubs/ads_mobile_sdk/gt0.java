// Stand-in for an internal of Google's next-gen Mobile Ads SDK (its static entry point: whether the SDK
// was stopped, and the component registry); only the members app.dialog.SettingsPanel calls. Nothing is registered.
package ads_mobile_sdk;

public final class gt0 {
    public static boolean b;
    public static final Registry a = new Registry();

    public static final class Registry {
        public Object a;

        public boolean b() {
            return false;
        }

        /** The SDK's component; the stand-in has none, so it fails with the given message. */
        public Object a(String message) {
            throw new IllegalStateException(message);
        }
    }
}
