// Stand-in for an ads SDK internal (an event factory, under the app's renamed package ads.nativead.view): makes
// the named event that ads/nativead/view/PlaybackTrackerTask dispatches.
package ads.nativead.view;

public class EventFactory {
    public Object createEvent(String name) {
        return name;
    }
}
