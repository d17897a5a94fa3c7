/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringW(value: String) : NamedString(value)
