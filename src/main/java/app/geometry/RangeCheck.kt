/*
 * Decides whether a sequence of items is spread more horizontally than vertically, using a packed
 * float pair read from each item through e().a().
 */
package app.geometry

import N0.s_2
import app.util2.a_2
import kotlin.math.abs
import n0.d_2

// Sums the absolute x/y distances between consecutive items and reports whether
// the total vertical distance is smaller than the total horizontal distance.
fun isValidRange(items: ArrayList<s_2>): Boolean {
    // Zero or one item gives no distances to compare, so the check passes.
    if (items.size < 2) return true

    val vectors: List<d_2> = items.zipWithNext { a, b ->
        val first = a.e().a()
        val second = b.e().a()
        // Each Long packs two Float bit patterns, x in the high 32 bits and y in the low 32; the
        // result vector is packed the same way, e.g. points (0,0) and (3,1) give dx 3 in the high
        // half and dy 1 in the low half.
        val dx = abs(Float.fromBits((first shr 32).toInt()) - Float.fromBits((second shr 32).toInt()))
        val dy = abs(
            Float.fromBits((first and 0xffffffffL).toInt()) - Float.fromBits((second and 0xffffffffL).toInt())
        )
        val vec = d_2((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL))
        vec
    }

    val sum: Long = if (vectors.size == 1) {
        vectors.first().a
    } else {
        if (vectors.isEmpty()) {
            a_2.b("Empty collection can't be reduced.")
        }
        var acc = vectors.first()
        for (i in 1..vectors.lastIndex) {
            // Folds the vectors left to right through d_2.f, keeping the packed layout.
            acc = d_2(d_2.f(acc.a, vectors[i].a))
        }
        acc.a
    }

    // Compares the low half (total y) with the high half (total x); in the single-pair example
    // above, 1 < 3 returns true.
    return Float.fromBits((sum and 0xffffffffL).toInt()) < Float.fromBits((sum shr 32).toInt())
}
