// Stand-in for an ad SDK's internal error relay (reached through advice.ui.AdviceTaskRunnable kind 1): hands an
// error to its owner's error list.
package relay;

import java.util.ArrayList;
import java.util.List;

public class ErrorRelay {
    public final Callback callback;

    public ErrorRelay(Callback callback) {
        this.callback = callback;
    }

    public static class Callback {
        public final Owner owner;

        public Callback(Owner owner) {
            this.owner = owner;
        }
    }

    public static class Owner {
        public final Errors errors = new Errors();
    }

    public static class Errors {
        public final List<Exception> posted = new ArrayList<>();

        public void post(Exception error) {
            posted.add(error);
        }
    }
}
