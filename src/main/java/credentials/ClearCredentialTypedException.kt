/*
 * Clear-credential failure whose type string is supplied by the caller.
 */
package credentials

public class ClearCredentialTypedException(
    errorType: String,
    message: String?
) : ClearCredentialException(
    type = errorType,
    message = message
)
