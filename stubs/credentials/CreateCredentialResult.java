// Stand-in for Credential Manager's create-credential response (androidx.credentials, renamed package credentials).
package credentials;

public class CreateCredentialResult {
}
