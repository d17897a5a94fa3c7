/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringH(value: String) : NamedString(value)
