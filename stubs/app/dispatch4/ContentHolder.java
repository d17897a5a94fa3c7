// Stand-in for an ad SDK's internal content holder (advice.ui.AdviceTaskRunnable kind 3): hands updates to its consumer.
package app.dispatch4;

import java.util.function.Consumer;
import updates.ContentUpdate;

public interface ContentHolder {
    Consumer<ContentUpdate> consumer();

    // Also: the result callback that app/dispatch4/TaskRunnable (kind 0) reports a launch error to (none here).
    default Callback getCallback() {
        return null;
    }

    interface Callback {
        void onError(T1.n_2 error);
    }
}
