/*
 * Holds one global, mutable debug switch, which is off until set.
 */
package config.flags

object DebugFlags {

    @JvmField
    var enabled = false

}
