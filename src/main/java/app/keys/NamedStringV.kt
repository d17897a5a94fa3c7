/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringV(value: String) : NamedString(value)
