// Stand-in for an analytics SDK's name dispatcher (under the app's renamed package app.dispatch2): the
// listener whose outer analytics app/dispatch2/RunnableTask (kind 0) reports a name to; nothing is sent.
package app.dispatch2;

public class NameEventDispatcher {
    public final Listener listener = new Listener();

    public static class Listener {
        public final Outer outer = new Outer();
    }

    public static class Outer {
        public final Analytics analytics = new Analytics();
    }

    public static class Analytics {
        public void reportName(String name) {
        }
    }
}
