// Stand-in for Ktor's response and receive pipeline (io.ktor.client.statement, not in this build): only the After phase that app/plugins/HookInstaller intercepts.
package io.ktor.client.statement

import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase

abstract class HttpResponse

class HttpReceivePipeline : Pipeline<HttpResponse, Unit>() {
    companion object {
        val After = PipelinePhase("After")
    }
}
