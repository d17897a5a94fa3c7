// Stand-in for an ads SDK internal (an ad event's payload, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ViewClickListener builds an empty one; it does no ad work.
// Also: Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): the (empty) payload of an ad view event.
package ads.nativead.view;

public class EventPayload {
}
