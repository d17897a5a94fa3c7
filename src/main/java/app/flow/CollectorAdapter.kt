/*
 * Adapts u_2 to a FlowCollector by passing each value to e.
 */
package app.flow

import kotlinx.coroutines.flow.FlowCollector
import zg.u_2

internal class CollectorAdapter<T>(private val delegate: u_2) : FlowCollector<T> {
  override suspend fun emit(value: T) {
    delegate.e(value)
  }

}
