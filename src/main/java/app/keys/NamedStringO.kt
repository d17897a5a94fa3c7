/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringO(value: String) : NamedString(value)
