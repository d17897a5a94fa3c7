/*
 * Orders Camera.Size values by pixel area, smallest first.
 */
package camera.util

import android.hardware.Camera
import java.util.Comparator

class CameraSizeComparator<T> : Comparator<Camera.Size> {
    override fun compare(lhs: Camera.Size, rhs: Camera.Size): Int {
        val lhsArea: Int = lhs.width * lhs.height
        val rhsArea: Int = rhs.width * rhs.height
        // 640x480 (307200) sorts before 1280x720 (921600); equal areas tie.
        return compareValues(lhsArea, rhsArea)
    }
}
