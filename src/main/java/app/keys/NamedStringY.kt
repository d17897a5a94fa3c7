/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringY(value: String) : NamedString(value)
