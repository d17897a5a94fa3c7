// Stand-in for the media player SDK's listener set: an event is handed each registered listener.
package mediautil;

public class ListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }
}
