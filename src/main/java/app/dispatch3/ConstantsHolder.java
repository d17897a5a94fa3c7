/*
 * Declares an empty final class with no members or behavior.
 */
package app.dispatch3;

public final class ConstantsHolder {
}
