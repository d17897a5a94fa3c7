// Stand-in for an analytics SDK's counter dispatcher (under the app's renamed package app.events): the
// listener whose outer analytics app/dispatch2/RunnableTask (kind 3) reports counters to; nothing is sent.
package app.events;

import app.dispatch.Counters;

public class CounterEventDispatcher {
    public final Listener listener = new Listener();

    public static class Listener {
        public final Outer outer = new Outer();
    }

    public static class Outer {
        public final Analytics analytics = new Analytics();
    }

    public static class Analytics {
        public void reportCounters(Counters counters) {
        }
    }
}
