// Stand-in for the InMobi SDK's view that owns a window-visibility listener (under a renamed package), only as far as app/dispatch3/WindowVisibilityListener names it.
package events;

public class EventSink {
}
