/*
 * A checked exception type with no message, cause or extra fields.
 */
package app.proto;

public final class BadStateException extends Exception {}
