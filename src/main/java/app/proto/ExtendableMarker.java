/*
 * An interface that extends ExtendableBase and adds no members of its own.
 */
package app.proto;

public interface ExtendableMarker extends ExtendableBase {
}
