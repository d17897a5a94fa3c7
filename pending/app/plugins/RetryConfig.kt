/*
 * Holds the retry settings that the plugin's install step reads: the retry and exception
 * conditions, the attempt limit, the delay rule and the onRetry hook. The defaults are 3 retries
 * with no retry on exceptions.
 */
package app.plugins

import io.ktor.client.request.HttpRequestBuilder

class RetryConfig {

    // Suspends for the given number of milliseconds between attempts.
    val delay: suspend (Long) -> Unit = { kotlinx.coroutines.delay(it) }

    var onRetry: RetryRequestContext.(HttpRequestBuilder) -> Unit = DefaultOnRetry()

    lateinit var shouldRetry: ShouldRetryCondition

    var maxRetries: Int

    lateinit var shouldRetryOnException: RetryOnExceptionCondition

    lateinit var delayMillis: DelayMillisFunction

    init {
        shouldRetry = ShouldRetryCondition()
        val retryOnException = RetryOnExceptionCondition(false)
        maxRetries = 3
        shouldRetryOnException = retryOnException
        delayMillis = DelayMillisFunction(RetryDelayFunction(this))
    }
}
