// Stand-in for an internal of Google's next-gen Mobile Ads SDK (an initialization request: the initializer
// and the listener told when it is done); only the constructor app.dialog.SettingsPanel calls.
package ads_mobile_sdk;

public final class pc1 {
    public final uc1 initializer;
    public final Object listener;

    public pc1(uc1 initializer, Object listener, Object continuation) {
        this.initializer = initializer;
        this.listener = listener;
    }
}
