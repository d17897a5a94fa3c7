/*
 * Get-credential failure for user cancellation; the message may be null.
 */
package credentials

public class GetCredentialUserCanceledException(message: String?) :
    GetCredentialException("android.credentials.GetCredentialException.TYPE_USER_CANCELED", message)
