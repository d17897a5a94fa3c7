// Stand-in for a renamed unit of queued work; completing it does nothing.
package work;

public class WorkItem {
    public void complete() {
    }
}
