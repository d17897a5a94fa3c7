// Stand-in for an SDK event bus's event (under a renamed package), only as a type that app/dispatch3/TaskRunner hands on.
package events;

public class Event {
}
