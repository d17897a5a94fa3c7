// Stand-in for Credential Manager (androidx.credentials, not served; obfuscated name), the device's sign-in
// with a Google account (a host): getCredential answers the account that a test's own call set
// (answerForTest) to a request for a Google ID; else it fails as on a device with no account.
package S1;

import android.content.Context;

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential;

public class n_2 {
    private static GoogleIdTokenCredential answer;

    public n_2(Context context) {
    }

    /** The account that the device's account picker hands back; only a test calls this (null: none). */
    public static void answerForTest(GoogleIdTokenCredential credential) {
        answer = credential;
    }

    public GoogleIdTokenCredential getCredential(Context context, t_2 request) throws Exception {
        for (Object option : request.credentialOptions) {
            if (option instanceof wa.b_2 && answer != null) {
                return answer;
            }
        }
        throw new Exception("no credentials available");
    }
}
