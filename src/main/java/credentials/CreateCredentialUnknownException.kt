package credentials

/**
 * Exception when the createCredential operation fails
 */
public class CreateCredentialUnknownException(message: String?) :
    CreateCredentialException("android.credentials.CreateCredentialException.TYPE_UNKNOWN", message)
