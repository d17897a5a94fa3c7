package credentials

/**
 * Exception when the getCredential operation fails
 */
public class GetCredentialNoCredentialException(message: String?) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_NO_CREDENTIAL", message)
