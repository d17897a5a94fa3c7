// Stand-in for an ads SDK internal (under the app's renamed package ads.nativead.view): a source of ad view events, with its listener type.
package ads.nativead.view;

public interface AdEventSource {
    public interface Listener {
    }
}
