/*
 * A single-method supplier whose get takes no argument, declares no exception and returns an
 * Object.
 */
package app.proto;

public interface ValueProvider {
    Object get();
}
