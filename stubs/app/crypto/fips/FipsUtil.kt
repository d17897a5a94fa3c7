// Stand-in for Tink's FIPS compatibility check (called by bridge/HapticKeyBridge): FIPS mode is off here.
package app.crypto.fips

object FipsUtil {
    enum class Compatibility {
        ALGORITHM_NOT_FIPS;

        fun isCompatible(): Boolean = true
    }
}
