// Stand-in for an ads SDK internal (an ad controller, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ViewClickListener tells its view listener of an event; it does no ad work.
// Also: Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): an ad controller, with the view listener that is told of view events.
package ads.nativead.view;

public interface AdController {
    interface ViewListener extends AdEventSource.Listener {
        void onEvent(int event, EventPayload payload);
    }
}
