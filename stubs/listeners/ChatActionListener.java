// Stand-in for an SDK-internal state listener (advice.ui.AdviceTaskRunnable kind 5).
package listeners;

public interface ChatActionListener {
    void onChanged(Object state);
}
