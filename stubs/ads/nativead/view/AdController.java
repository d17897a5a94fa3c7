// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad controller, with the view listener that is told of view events.
package ads.nativead.view;

public class AdController {
    public interface ViewListener extends AdEventSource.Listener {
        void onEvent(int event, EventPayload payload);
    }
}
