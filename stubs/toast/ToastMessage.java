// Stand-in for an ads SDK internal (a debug toast message) whose text app/view/TaskRunnable (default kind) shows.
package toast;

public class ToastMessage {
    public final String text;

    public ToastMessage(String text) {
        this.text = text;
    }
}
