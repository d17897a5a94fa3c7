/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringT(value: String) : NamedString(value)
