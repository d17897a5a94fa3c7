// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): the (empty) payload of an ad view event.
package ads.nativead.view;

public class EventPayload {
}
