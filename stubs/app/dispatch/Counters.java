// Stand-in for an analytics SDK's counter values (under the app's renamed package app.dispatch) that
// app/dispatch2/RunnableTask (kind 3) hands to the analytics reporter.
package app.dispatch;

public class Counters {
}
