package credentials

/**
 * Exception when the getCredential operation fails
 */
public class GetCredentialUnsupportedException(message: String?) :
    GetCredentialException("androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION", message)
