// Stand-in for the ads SDK's internal logger (under the app's renamed name logging.AppLog), only the calls app.dispatch3.ClipboardRunnable and ads/nativead/view/UrlUtils make; with the SDK absent it logs nothing.
package logging;

public final class AppLog {
    private AppLog() {
    }

    public static void debug(String tag, String message) {
    }

    /** The call of ads/nativead/view/UrlUtils. */
    public static void log(String tag, String message) {
    }
}
