/*
 * Packs a 2D velocity in pixels per second into one Long: the high 32 bits carry the raw bits of
 * the x float, the low 32 bits those of y. add and subtract unpack both operands, combine the
 * components as floats, and repack.
 */
package vectors

class PixelVelocity(val packed: Long) {
  companion object {
    fun subtract(
      v1: kotlin.Long,
      v2: kotlin.Long,
    ): kotlin.Long {
      val x1: kotlin.Float = java.lang.Float.intBitsToFloat((v1 shr 32).toInt())
      val x2: kotlin.Float = java.lang.Float.intBitsToFloat((v2 shr 32).toInt())
      // toInt keeps only the low 32 bits, which are the y float's.
      val y1: kotlin.Float = java.lang.Float.intBitsToFloat(v1.toInt())
      val y2: kotlin.Float = java.lang.Float.intBitsToFloat(v2.toInt())
      val newX: kotlin.Float = x1 - x2
      val newY: kotlin.Float = y1 - y2
      // The mask stops a negative y from sign-extending over x: -1f has bits 0xBF800000, which as
      // a Long becomes 0xFFFFFFFFBF800000 before masking.
      return (
        (java.lang.Float.floatToRawIntBits(newX).toLong() shl 32) or
          (java.lang.Float.floatToRawIntBits(newY).toLong() and 0xFFFFFFFFL)
      )
    }

    fun add(
      v1: kotlin.Long,
      v2: kotlin.Long,
    ): kotlin.Long {
      val v1x: kotlin.Float = java.lang.Float.intBitsToFloat((v1 shr 32).toInt())
      val v2x: kotlin.Float = java.lang.Float.intBitsToFloat((v2 shr 32).toInt())
      val v1y: kotlin.Float = java.lang.Float.intBitsToFloat(v1.toInt())
      val v2y: kotlin.Float = java.lang.Float.intBitsToFloat(v2.toInt())
      val newX: kotlin.Float = v1x + v2x
      val newY: kotlin.Float = v1y + v2y
      return (
        (java.lang.Float.floatToRawIntBits(newX).toLong() shl 32) or
          (java.lang.Float.floatToRawIntBits(newY).toLong() and 0xFFFFFFFFL)
      )
    }
  }

  override fun equals(other: kotlin.Any?): kotlin.Boolean {
    // Compares raw bits, so 0f and -0f differ.
    if (other !is PixelVelocity) return false
    return packed == other.packed
  }

  override fun hashCode(): kotlin.Int = packed.hashCode()

  override fun toString(): kotlin.String {
    val x = java.lang.Float.intBitsToFloat((packed shr 32).toInt())
    val y = java.lang.Float.intBitsToFloat(packed.toInt())
    return "($x, $y) px/sec"
  }
}
