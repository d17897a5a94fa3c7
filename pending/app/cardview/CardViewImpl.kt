/*
 * Builds dot-joined cache keys and 5-byte SHA-1 prefixes, checks list indices, and keeps a card's
 * drawable and padding in step with its elevation and padding flags. updateBackground reaches the
 * CardView and its drawable through the b_2 item, which must be a CardView.a. It first pushes any
 * changed values into the drawable, then derives the padding from the values now stored there.
 */
package app.cardview

import C.b_2
import C.c_2
import C.d_2
import ads_mobile_sdk.a2_2
import ads_mobile_sdk.xl0
import androidx.cardview.widget.CardView
import m4.e_2
import java.security.MessageDigest

class CardViewImpl : e_2 {
  companion object {
      /**
       * Only m0 decides whether the extra parts are added, so slotId is dropped when m0 is empty:
       * with n "x", status "s", time "t", m0 "m" and slotId 3 the key is "x.s.t.m.3", while an
       * empty m0 gives "x.s.t".
       */
      fun buildAdCacheKey(ad: a2_2?, fillStatus: xl0, timestampMillis: Long, slotId: Int?): String {
          if (ad == null) return ""
  
          var baseKey = ad.n + "." + fillStatus.a() + "." + vg.a_2.e(timestampMillis)
          return if (ad.m0.isNotEmpty()) {
              baseKey = baseKey + "." + ad.m0
              if (slotId != null) baseKey = "$baseKey.$slotId"
              baseKey
          } else {
              baseKey
          }
      }

      /**
       * Hashes a fixed 4-byte header, then the input, then the passphrase, so swapping the two
       * arrays changes the result; the 5-byte output is a zero byte followed by the first four
       * digest bytes.
       */
      fun sha1Prefix(input: ByteArray, passphrase: ByteArray): ByteArray? {
    val messageDigest: MessageDigest = MessageDigest.getInstance("SHA-1")
    val headerBytes = byteArrayOf(0, 0, 0, 16)
    messageDigest.update(headerBytes)
    messageDigest.update(input)
    messageDigest.update(passphrase)
    val fingerprintFull = messageDigest.digest()
    return if (fingerprintFull.size < 4) {
        null
    } else {
        byteArrayOf(0, fingerprintFull[0], fingerprintFull[1], fingerprintFull[2], fingerprintFull[3])
    }
}

/**
 * Accepts 0 to size-1, the valid slots for reading an existing element.
 */
fun checkIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Also accepts index == size, so for size 3 position 3 (an append) passes.
 */
fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Bounds are checked before order, so from -1 to 2 throws IndexOutOfBoundsException, while from 5
 * to 2 with size 3 throws IllegalArgumentException.
 */
fun checkRangeIndex(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    } else if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * Throws ClassCastException if the item is not a CardView.a or its a field is not a c_2.
 */
fun getDelegate(item: b_2): c_2 {
    return (item as CardView.a).a as c_2
}
  }

  fun updateBackground(item: b_2, e: Float) {
    val drawable: c_2 = getDelegate(item)
    val cardDelegate: CardView.a = item as CardView.a
    val useCompatPadding: Boolean = cardDelegate.`this$0`.useCompatPadding
    val cardView: CardView = cardDelegate.`this$0`
    val preventCornerOverlap: Boolean = cardView.preventCornerOverlap

    // The drawable is changed and redrawn only when elevation, compat padding or corner overlap
    // differ from what it already holds.
    if (e != drawable.e || drawable.f != useCompatPadding || drawable.g != preventCornerOverlap) {
        drawable.e = e
        drawable.f = useCompatPadding
        drawable.g = preventCornerOverlap
        drawable.b(null)
        drawable.invalidateSelf()
    }

    // Without compat padding the padding is zeroed; otherwise it is computed from the elevation
    // and radius just stored in the drawable.
    if (!cardView.useCompatPadding) {
        cardDelegate.a(0, 0, 0, 0)
    } else {
        val elevation: Float = getDelegate(item).e
        val radius: Float = getDelegate(item).a
        val horizontalPaddingRaw: Float = d_2.a(elevation, radius, cardView.preventCornerOverlap)
        // Rounding up keeps the padding at least as large as computed, for example 2.1 becomes 3.
        val horizontalPadding: Int = Math.ceil(horizontalPaddingRaw.toDouble()).toInt()
        val verticalPadding: Int = Math.ceil(d_2.b(elevation, radius, cardView.preventCornerOverlap).toDouble()).toInt()
        cardDelegate.a(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}

}
