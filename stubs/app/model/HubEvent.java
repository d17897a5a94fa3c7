// Stand-in for an SDK event (under the app's renamed package app.model) that app/dispatch2/RunnableTask (kind 2) hands to an EventHub's receiver.
package app.model;

public class HubEvent {
}
