// Stand-in for a renamed thread spec (the priority and StrictMode policy a worker thread starts with).
package threading;

import android.os.StrictMode;

public class ThreadSpec {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
