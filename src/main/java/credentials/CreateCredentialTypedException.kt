/*
 * Create-credential failure whose type string is supplied by the caller.
 */
package credentials

public class CreateCredentialTypedException constructor(
    errorType: String,
    message: String?,
) : CreateCredentialException(
    errorType = errorType,
    message = message
)
