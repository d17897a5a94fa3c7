// Stand-in for another version's media player listener-set event (under the app's renamed package app.converter), as app/callbacks/DispatchCallback implements it.
package app.converter;

public class LegacyEventListeners {
    public interface Event {
        void invoke(Object listener);
    }
}
