// Stand-in for Credential Manager's create-credential request holder (androidx.credentials internals, renamed
// package login): only the caller's callback that ads/nativead/view/{MraidActionTask,ViewLoadTask} answer.
package login;

import credentialerrors.CredentialFailure;
import credentials.CreateCredentialResult;

public class LoginHandler {
    public Callback callback;

    public Callback requireCallback() {
        if (callback == null) {
            throw new IllegalStateException("callback not set");
        }
        return callback;
    }

    public interface Callback {
        void onError(CredentialFailure failure);

        void onResult(CreateCredentialResult result);
    }
}
