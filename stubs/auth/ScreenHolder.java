// Stand-in for Credential Manager's sign-in request holder (androidx.credentials internals, renamed package auth):
// only the caller's callback that ads/nativead/view/{ErrorCallbackTask,PlayerTickTask,PlaybackTrackerTask} answer.
package auth;

import credentials.GetCredentialResult;
import errors.CredentialRequestError;

public class ScreenHolder {
    public Callback callback;

    public interface Callback {
        void onError(CredentialRequestError error);

        void onResult(GetCredentialResult result);
    }
}
