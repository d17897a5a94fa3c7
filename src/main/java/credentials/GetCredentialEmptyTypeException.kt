/*
 * Get-credential failure with a caller-supplied type; an empty errorType makes construction throw
 * IllegalArgumentException.
 */
package credentials

public class GetCredentialEmptyTypeException(
    errorType: String,
    message: String?,
) : GetCredentialException(
    errorType = errorType,
    message = message
) {
    init {
        require(errorType.isNotEmpty()) { "type must not be empty" }
    }
}
