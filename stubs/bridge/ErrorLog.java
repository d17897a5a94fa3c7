// Stand-in for the ads SDK's internal error log (under the app's renamed name bridge.ErrorLog), only the call ads/nativead/view/UrlUtils makes; with the SDK absent it reports nothing.
package bridge;

public final class ErrorLog {
    private ErrorLog() {
    }

    public static void logError(Throwable error, StringBuilder message, Object extra) {
    }
}
