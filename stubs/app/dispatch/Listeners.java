// Stand-in for a media player SDK's listener set (renamed package); only its Event type (invoke on each listener).
package app.dispatch;

public class Listeners {
    public interface Event {
        void invoke(Object listener);
    }
}
