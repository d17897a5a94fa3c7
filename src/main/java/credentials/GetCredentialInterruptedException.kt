package credentials

/**
 * Exception when the getCredential operation fails
 */
public class GetCredentialInterruptedException(message: String?) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_INTERRUPTED", message)
