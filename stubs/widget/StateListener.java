// Stand-in for a widget library's state listener (renamed package widget) that callback/ForwardingCallback hands to a ListenerHolder.
package widget;

public interface StateListener {
}
