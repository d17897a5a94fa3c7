// Stand-in for an SDK event bus's observer (under a renamed package), only as far as app/dispatch3/TaskRunner (kind 1) tells it of an event.
package events;

public interface EventObserver {
    void onEvent(Event event);
}
