/*
 * Abstract base holding one string value shared by its named subclasses.
 */
package app.keys

abstract class NamedString(val value: String)
