/*
 * A BuilderBase subclass that adds no members or constructors of its own.
 */
package app.proto;

public final class EmptyBuilder extends BuilderBase {}
