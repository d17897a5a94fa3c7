// Stand-in for the ad SDK's ad session (the SDK class that the app's merged handler
// ChatItemClickHandler casts its owner to, under a name in the app's package): its placement
// settings and its listener, told when the ad is closed. Does nothing.
package ads.nativead.view;

public class AdSession {
    public final Settings settings = new Settings();
    public final Listener listener = new Listener();

    public static class Settings {
        public String placementId = "";
    }

    public static class Listener {
        public void onClosed() {
        }
    }
}
