/*
 * Argument error type that any IllegalArgumentException handler also catches.
 */
package app.query

class IllegalParameterException(message: String) : IllegalArgumentException(message)
