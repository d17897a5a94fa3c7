// Stand-in for an ads SDK internal (an ad view's event source, under the app's renamed package ads.nativead.view), only as far as app/dispatch3/ViewClickListener reads its listener; it does no ad work.
// Also: Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a source of ad view events, with its listener type.
package ads.nativead.view;

public interface AdEventSource {
    interface Listener {
    }
}
