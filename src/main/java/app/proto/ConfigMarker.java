/*
 * An interface that extends MarkerType and declares no members of its own.
 */
package app.proto;

public interface ConfigMarker extends MarkerType {}
