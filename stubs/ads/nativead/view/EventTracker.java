// Stand-in for the ad SDK's event tracker callback (the interface that the app's merged handler
// ChatItemClickHandler implements for an ad session): told of an action on the ad.
package ads.nativead.view;

public class EventTracker {
    public interface Callback {
        void onChatAction();
    }
}
