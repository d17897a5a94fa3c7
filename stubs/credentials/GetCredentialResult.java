// Stand-in for Credential Manager's get-credential response (androidx.credentials, renamed package credentials).
package credentials;

public class GetCredentialResult {
}
