/* Stand-in for the Jetpack Compose runtime (not in this build; Compose is a renderer): only what the app calls.
 * The composition runs once, without recomposition; LaunchedEffect runs its block in the lifecycle scope of the
 * activity whose content is being set. */
package androidx.compose.runtime

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The lifecycle owner whose content is composing (set by setContent). */
object CompositionOwner {
    var current: LifecycleOwner? = null
}

fun LaunchedEffect(key1: Any?, block: suspend CoroutineScope.() -> Unit) {
    CompositionOwner.current?.lifecycleScope?.launch(block = block)
}
