// Stand-in for an ad SDK's internal pending task (run by advice.ui.AdviceTaskRunnable kind 2).
package tasks;

public interface PendingTask {
    void execute();
}
