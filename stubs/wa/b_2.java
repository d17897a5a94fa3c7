// Stand-in for the Google ID library's sign-in-with-Google option (not served; obfuscated name): asks Credential
// Manager for a Google account's ID token for the app's server client id.
package wa;

public class b_2 {
    public final String serverClientId;

    public b_2(String serverClientId) {
        this.serverClientId = serverClientId;
    }
}
