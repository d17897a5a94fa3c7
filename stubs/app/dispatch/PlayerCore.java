// Stand-in for a media player SDK internal (under the app's renamed package app.dispatch): only the mode that app/callbacks/DispatchCallback reads.
package app.dispatch;

public class PlayerCore {
    public static int mode;
}
