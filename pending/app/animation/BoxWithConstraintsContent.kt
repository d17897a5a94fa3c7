/*
 * Supplies BoxWithConstraints content that calls MeasureScreen.cameraPreview with an offset taken
 * from the box's maximum width, skipping work when the composer allows.
 */
package app.animation

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer

class BoxWithConstraintsContent(
    val content: (Boolean) -> Unit,
    val reverse: Boolean,
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {
    override fun invoke(checked: BoxWithConstraintsScope, composer: Composer, maxDimension: Int) {
        var dirty = maxDimension
        // When the caller left the scope's change bits unset, they are filled from
        // composer.changed: 4 if the scope changed, 2 if not.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(checked)) 4 else 2)
        }
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // An unreversed offset is 4% of the width to the left, so a 400 dp box gives -16 dp; a
            // reversed one gives zero.
            val maxWidth = checked.maxWidth
            MeasureScreen.cameraPreview(
                reverse,
                maxWidth * if (reverse)
                    0f
                else
                    -0.04f,
                this.content,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
