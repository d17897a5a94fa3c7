// Stand-in for an SDK internal value (obfuscated), only as a type that app/dispatch3/TaskRunner hands on. It carries nothing.
package T1;

public class n_2 {
    // Also: the message app/dispatch4/TaskRunnable (kind 0) creates it with.
    public final String message;

    public n_2() {
        this(null);
    }

    public n_2(String message) {
        this.message = message;
    }
}
