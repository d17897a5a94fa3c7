/*
 * Concrete subclass of NamedString that only passes its value on.
 */
package app.keys

class NamedStringC(value: String) : NamedString(value)
