/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringU(value: String) : NamedString(value)
