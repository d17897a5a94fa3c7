// Stand-in for Credential Manager's get-credential exception (androidx.credentials, renamed package errors): an error type and a message.
package errors;

public class CredentialRequestError extends Exception {
    public final Object type;

    public CredentialRequestError(Object type, String message) {
        super(message);
        this.type = type;
    }
}
