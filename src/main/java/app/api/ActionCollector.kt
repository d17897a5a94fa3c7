/*
 * Adapts a send handler into a flow collector, so each emitted value is passed straight to that
 * handler in emission order.
 */
package app.api

import api.message.SendResponseHandler
import kotlinx.coroutines.flow.FlowCollector

public class ActionCollector<T>(public val action: SendResponseHandler) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        action(value)
    }
}
