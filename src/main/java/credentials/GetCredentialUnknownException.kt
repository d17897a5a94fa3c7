package credentials

/**
 * Exception when the getCredential operation fails
 */
public class GetCredentialUnknownException(message: String?) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_UNKNOWN", message)
