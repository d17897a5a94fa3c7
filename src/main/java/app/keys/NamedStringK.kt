/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringK(value: String) : NamedString(value)
