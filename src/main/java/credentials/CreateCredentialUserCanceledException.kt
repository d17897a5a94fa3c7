package credentials

/**
 * Exception when the createCredential operation fails
 */
public class CreateCredentialUserCanceledException(message: String?) :
    CreateCredentialException("android.credentials.CreateCredentialException.TYPE_USER_CANCELED", message)
