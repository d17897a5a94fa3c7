/*
 * A checked exception type with no message, cause constructor or extra fields.
 */
package app.proto;

public final class ResourceException extends Exception {}
