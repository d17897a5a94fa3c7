// Stand-in for Ktor's pipelines (io.ktor.util.pipeline, Ktor is not in this build): phases, interceptors and the interceptor's context, only the members app/plugins' hooks call; no request runs through them.
package io.ktor.util.pipeline

class PipelinePhase(val name: String)

class PipelineContext<TSubject : Any, TContext : Any>(val context: TContext, var subject: TSubject) {
    suspend fun proceedWith(subject: TSubject): TSubject {
        this.subject = subject
        return subject
    }
}

open class Pipeline<TSubject : Any, TContext : Any> {
    fun insertPhaseAfter(reference: PipelinePhase, phase: PipelinePhase) {
    }

    fun intercept(phase: PipelinePhase, block: suspend PipelineContext<TSubject, TContext>.(TSubject) -> Unit) {
    }
}
