// Stand-in for an ad SDK's internal content holder (advice.ui.AdviceTaskRunnable kind 3): hands updates to its consumer.
package app.dispatch4;

import java.util.function.Consumer;
import updates.ContentUpdate;

public interface ContentHolder {
    Consumer<ContentUpdate> consumer();
}
