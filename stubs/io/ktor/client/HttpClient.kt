// Stand-in for Ktor's HTTP client (io.ktor.client.HttpClient, not in this build): only its request and receive pipelines, which app/plugins' hooks intercept.
package io.ktor.client

import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.statement.HttpReceivePipeline

class HttpClient {
    val requestPipeline = HttpRequestPipeline()
    val receivePipeline = HttpReceivePipeline()
}
