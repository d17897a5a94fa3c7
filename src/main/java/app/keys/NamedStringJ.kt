/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringJ(value: String) : NamedString(value)
