/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringD(value: String) : NamedString(value)
