// Stand-in for an ad SDK's internal content update (advice.ui.AdviceTaskRunnable kind 3).
package updates;

public class ContentUpdate {
}
