/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringQ(value: String) : NamedString(value)
