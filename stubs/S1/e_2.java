// Stand-in for Credential Manager's credential response (androidx.credentials, obfuscated S1.e_2) that app/tasks/TaskRunnable (kind 3) hands to a loader's callback.
package S1;

public class e_2 {
}
