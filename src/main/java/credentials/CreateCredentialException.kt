/*
 * Abstract base for create-credential failures; errorType is accepted, only message kept.
 */
package credentials

abstract class CreateCredentialException constructor(
    errorType: String,
    message: String?,
) : Exception(
    message
)
