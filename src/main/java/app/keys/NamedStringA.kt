/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringA(value: String) : NamedString(value)
