// Stand-in for a media player SDK's listener-set event (renamed package playerutil): handed each listener (app/chat/CompositeCallback).
package playerutil;

public class PlayerListenerRegistry {
    public interface Event {
        void invoke(Object listener);
    }
}
