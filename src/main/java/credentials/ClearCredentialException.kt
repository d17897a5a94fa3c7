/*
 * Abstract base for clear-credential failures; type is accepted but not stored.
 */
package credentials

abstract class ClearCredentialException(type: String, message: String?) :
    Exception(message)
