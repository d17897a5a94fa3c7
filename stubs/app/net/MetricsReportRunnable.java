// Stand-in for Cronet's metrics-report step of a URL request (renamed); it reports nothing.
package app.net;

import org.chromium.net.impl.i_2;

public class MetricsReportRunnable implements Runnable {
    public MetricsReportRunnable(i_2.b_2 callbackWrapper, int kind) {
    }

    @Override
    public void run() {
    }
}
