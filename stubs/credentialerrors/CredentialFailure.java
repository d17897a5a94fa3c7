// Stand-in for Credential Manager's create-credential exception (androidx.credentials, renamed package credentialerrors).
package credentialerrors;

public class CredentialFailure extends Exception {
}
