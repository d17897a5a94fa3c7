/* Stand-in for androidx.activity:activity-compose (Compose is not in this build): setContent runs the content once
 * with the activity as the composition's owner; the content sets any views itself. */
package androidx.activity.compose

import androidx.activity.ComponentActivity
import androidx.compose.runtime.CompositionOwner

fun ComponentActivity.setContent(parent: Any? = null, content: () -> Unit) {
    val previous = CompositionOwner.current
    CompositionOwner.current = this
    try {
        content()
    } finally {
        CompositionOwner.current = previous
    }
}
