/*
 * Get-credential failure whose type string is supplied by the caller.
 */
package credentials

public class GetCredentialTypedException constructor(
    errorType: String,
    message: String?,
) : GetCredentialException(
    errorType = errorType, message = message
)
