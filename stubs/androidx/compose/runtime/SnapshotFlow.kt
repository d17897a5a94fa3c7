// Stand-in for Compose runtime's snapshotFlow (Compose is not in the build); with no snapshot system it emits nothing.
package androidx.compose.runtime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

fun <T> snapshotFlow(block: () -> T): Flow<T> = emptyFlow()
