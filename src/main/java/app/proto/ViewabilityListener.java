/*
 * An interface that extends ViewabilityBase and declares no members of its own.
 */
package app.proto;

public interface ViewabilityListener extends ViewabilityBase {}
