/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringM(value: String) : NamedString(value)
