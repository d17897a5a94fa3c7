// Stand-in for Ktor's request builder and request pipeline (io.ktor.client.request, not in this build): only the Render phase that app/plugins/ObservableContentPlugin follows.
package io.ktor.client.request

import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

class HttpRequestBuilder

class HttpRequestPipeline : Pipeline<Any, HttpRequestBuilder>() {
    companion object {
        val Render = PipelinePhase("Render")
    }
}
