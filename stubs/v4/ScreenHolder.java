// Stand-in for an SDK-internal state holder (advice.ui.AdviceTaskRunnable kind 5).
package v4;

public class ScreenHolder {
    public final Object state;

    public ScreenHolder(Object state) {
        this.state = state;
    }
}
