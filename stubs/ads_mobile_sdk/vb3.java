// Stand-in for a next-gen Mobile Ads SDK internal (obfuscated vb3, a named thread factory): plain threads.
package ads_mobile_sdk;

import java.util.concurrent.ThreadFactory;

public class vb3 implements ThreadFactory {
    public vb3(Object parent, String name) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
