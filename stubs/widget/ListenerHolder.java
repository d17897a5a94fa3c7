// Stand-in for a widget library's listener holder (renamed package widget): the listener that callback/ForwardingCallback sets.
package widget;

public class ListenerHolder {
    public StateListener listener;
}
