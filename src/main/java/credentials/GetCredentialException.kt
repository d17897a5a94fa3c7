/*
 * Abstract base for get-credential failures; errorType is accepted, only message kept.
 */
package credentials

abstract class GetCredentialException constructor(
    errorType: String,
    message: String?,
) : Exception(
    message
)
