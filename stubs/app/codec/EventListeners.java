// Stand-in for a media player SDK's listener-set event (under the app's renamed package app.codec): handed each listener (app/callbacks/DispatchCallback).
package app.codec;

public class EventListeners {
    public interface Event {
        void invoke(Object listener);
    }
}
