/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringLowerC(value: String) : NamedString(value)
