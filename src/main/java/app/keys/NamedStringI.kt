/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringI(value: String) : NamedString(value)
