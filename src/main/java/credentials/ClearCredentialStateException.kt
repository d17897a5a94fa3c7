package credentials

/**
 * Exception when the clearCredentialState operation fails
 */
public class ClearCredentialStateException(message: String?) :
    ClearCredentialException("android.credentials.ClearCredentialStateException.TYPE_UNKNOWN", message)
