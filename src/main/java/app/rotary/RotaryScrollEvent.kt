package app.rotary

/**
 * An event from a rotary input device.
 *
 * @property uptimeMillis Time in milliseconds when the event was generated.
 * @property deviceId The id of the device that sent the event.
 * @property verticalScrollPixels Vertical scroll amount in pixels.
 * @property horizontalScrollPixels Horizontal scroll amount in pixels.
 */
public class RotaryScrollEvent(
    val uptimeMillis: Long,
    val deviceId: Int,
    val verticalScrollPixels: Float,
    val horizontalScrollPixels: Float
) {
    /**
     * Equal only when all four fields match. The float fields use ==.
     */
    override fun equals(other: Any?): Boolean {
        if (other is RotaryScrollEvent) {
            if (other.verticalScrollPixels == verticalScrollPixels &&
                other.horizontalScrollPixels == horizontalScrollPixels &&
                other.uptimeMillis == uptimeMillis &&
                other.deviceId == deviceId
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Hashes the same four fields equals compares, in the same order, with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = verticalScrollPixels.hashCode()
        result = 31 * result + horizontalScrollPixels.hashCode()
        result = 31 * result + uptimeMillis.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }

    /**
     * Lists the scroll amounts first, unlike the constructor order.
     */
    override fun toString(): String {
        return "RotaryScrollEvent(verticalScrollPixels=$verticalScrollPixels" +
            ",horizontalScrollPixels=$horizontalScrollPixels" +
            ",uptimeMillis=$uptimeMillis" +
            ",deviceId=$deviceId)"
    }
}
