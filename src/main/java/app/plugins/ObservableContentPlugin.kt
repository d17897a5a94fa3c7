/*
 * Defines a client hook that inserts its own phase directly after Render in the request pipeline,
 * so the handler sees the rendered body and may replace it.
 */
package app.plugins

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.http.content.OutgoingContent
import io.ktor.util.pipeline.PipelinePhase

// Lets the handler replace the request body right after it has been rendered.
object AfterRenderHook : ClientHook<suspend (HttpRequestBuilder, OutgoingContent) -> OutgoingContent?> {

    override fun install(
        client: HttpClient,
        handler: suspend (HttpRequestBuilder, OutgoingContent) -> OutgoingContent?
    ) {
        val observableContentPhase = PipelinePhase("ObservableContent")
        client.requestPipeline.insertPhaseAfter(HttpRequestPipeline.Render, observableContentPhase)
        client.requestPipeline.intercept(observableContentPhase) { content ->
            if (content !is OutgoingContent) {
                return@intercept
            }
            val newContent = handler(context, content) ?: return@intercept
            proceedWith(newContent)
        }
    }
}
