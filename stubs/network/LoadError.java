// Stand-in for an ads SDK's internal request helper (under a renamed package), only as far as app/dispatch3/VideoLoadRunnable calls it: it leaves the connection as it is.
package network;

import java.net.HttpURLConnection;

public final class LoadError {
    public static void prepare(HttpURLConnection connection) {
    }
}
