// Stand-in for Cronet's request metrics reporter (renamed); it reports nothing.
package app.net;

import java.util.ArrayList;
import org.chromium.net.CronetException;

public final class MetricsReporter {
    public static void report(EngineAdapter engine, String url, ArrayList headers, Object info, int httpCode, RequestOutcome status, CronetException exception) {
    }
}
