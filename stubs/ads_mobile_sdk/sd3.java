// Stand-in for an internal of Google's next-gen Mobile Ads SDK (the coroutine that runs an initialization
// request); only the constructor app.dialog.SettingsPanel calls. It runs nothing.
package ads_mobile_sdk;

public final class sd3 {
    public final pc1 request;

    public sd3(pc1 request, Object continuation) {
        this.request = request;
    }
}
