// Stand-in for a widget library's binder (renamed package widget): its callback, which is handed a state listener (callback/ForwardingCallback).
package widget;

public class Binder {
    public interface Callback {
        void setListener(StateListener listener);
    }
}
