/*
 * A size along one axis: a positive pixel count, or Undefined for no fixed size.
 */
package app.size

sealed class Dimension {

    class Pixels(val px: Int) : Dimension() {
        init {
            // Zero or negative values throw IllegalArgumentException.
            require(px > 0) { "px must be > 0." }
        }

        override fun equals(other: Any?): Boolean {
            return if (this === other) {
                true
            } else if (other is Pixels && px == other.px) {
                true
            } else {
                false
            }
        }

        override fun hashCode(): Int {
            // Equal Pixels share px, so px itself is a consistent hash.
            return px
        }

        override fun toString(): String {
            return "$px"
        }
    }

    object Undefined : Dimension() {
        override fun toString(): String {
            return "Dimension.Undefined"
        }
    }
}
