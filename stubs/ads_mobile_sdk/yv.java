// Stand-in for a next-gen Mobile Ads SDK internal (obfuscated yv, an executor wrapper): runs on the executor it wraps.
package ads_mobile_sdk;

import java.util.concurrent.Executor;

public class yv implements Executor {
    private final Executor executor;

    public yv(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable command) {
        executor.execute(command);
    }
}
