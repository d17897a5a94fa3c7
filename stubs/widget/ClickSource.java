// Stand-in for a list widget library's click source (renamed package widget): the adapter a click came from (callback/ForwardingCallback).
package widget;

public interface ClickSource {
}
