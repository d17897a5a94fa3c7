/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringG(value: String) : NamedString(value)
