// Stand-in for the ad SDK's event tracker callback (the interface that the app's merged handler
// ChatItemClickHandler implements for an ad session): told of an action on the ad.
package ads.nativead.view;

public class EventTracker {
    // Also: the SDK's event dispatcher, unset here, that ads/nativead/view/PlaybackTrackerTask hands events to.
    public static Dispatcher dispatcher;

    public interface Dispatcher {
        void dispatch(Object event, java.util.Map<String, String> params, int priority, Object callback);
    }

    public interface Callback {
        void onChatAction();
    }
}
