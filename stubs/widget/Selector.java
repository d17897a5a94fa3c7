// Stand-in for a widget library's selector (renamed package widget): its callback, told of changed input (callback/ForwardingCallback).
package widget;

public class Selector {
    public interface Callback {
        void onInputChanged(Object input);
    }
}
