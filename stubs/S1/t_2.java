// Stand-in for Credential Manager's credential request (androidx.credentials, not served; obfuscated name):
// the kinds of credential that a sign-in asks for.
package S1;

import java.util.List;

public class t_2 {
    public final List<?> credentialOptions;

    public t_2(List<?> credentialOptions) {
        this.credentialOptions = credentialOptions;
    }
}
