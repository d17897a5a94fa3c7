// Stand-in for Firebase installations under its short name: an installation id made once per run.
package rc;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class c_2 implements d_2 {
    private final String id = java.util.UUID.randomUUID().toString();

    public Task<String> getId() {
        return Tasks.forResult(id);
    }
}
