// Stand-in for an SDK event hub (under the app's renamed package app.hub): only its receiver, which
// app/dispatch2/RunnableTask (kind 2) hands an event to; nothing receives it.
package app.hub;

import app.model.HubEvent;

public class EventHub {
    private final Receiver receiver = new Receiver();

    public Receiver getReceiver() {
        return receiver;
    }

    public static class Receiver {
        public void onEvent(HubEvent event) {
        }
    }
}
