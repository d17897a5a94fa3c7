/*
 * Empty final class with no members, holding no state or behaviour.
 */
package app.net;

public final class EmptyStreamHelper {
}
