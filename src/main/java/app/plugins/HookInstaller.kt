/*
 * Defines a client hook that runs its handler on each response in the receive pipeline's After
 * phase and passes the returned response on in place of the received one.
 */
package app.plugins

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse

// Lets the handler replace a response once it has been received.
object AfterReceiveHook : ClientHook<suspend (HttpResponse) -> HttpResponse> {

    override fun install(client: HttpClient, handler: suspend (HttpResponse) -> HttpResponse) {
        client.receivePipeline.intercept(HttpReceivePipeline.After) { response ->
            val newResponse = handler(response)
            proceedWith(newResponse)
        }
    }
}
