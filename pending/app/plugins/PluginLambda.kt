/*
 * Runs one of four callbacks that capture no target, chosen by kind. Kind 0 installs the retry
 * plugin's Send handler from its config, kind 1 labels a Compose node, kind 2 does nothing, and
 * any other kind title-cases a single word.
 */
package app.plugins

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.Send
import locale.LocaleManager

// Several single-argument callbacks sharing one class; kind selects which one runs.
class PluginLambda(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val builder = arg as ClientPluginBuilder<RetryConfig>
                // Each setting is copied into a local before the handler is built, so the handler
                // keeps these values even if the config's fields are reassigned later.
                val config = builder.pluginConfig
                val shouldRetry = config.shouldRetry
                val shouldRetryOnException = config.shouldRetryOnException
                val delayMillis = config.delayMillis
                val delay = config.delay
                val maxRetries = config.maxRetries
                val onRetry = config.onRetry
                builder.on(
                    Send,
                    RetrySendHandler(shouldRetry, shouldRetryOnException, maxRetries, delayMillis, onRetry, builder, delay)
                )
                return Unit
            }
            1 -> {
                val receiver = arg as SemanticsPropertyReceiver
                // The same string serves as the accessibility description and as the test tag, so
                // UI tests can find the timer by either.
                receiver.contentDescription = "rewarded_countdown_timer"
                receiver.testTag = "rewarded_countdown_timer"
                return Unit
            }
            2 -> {
                return Unit
            }
            else -> {
                val word = arg as String
                // Capitalizes the first letter of every word except "as" and "with".
                if (word != "as" && word != "with") {
                    // For example, "heart" becomes "Heart" using the app locale, "Rate" already
                    // starts with a capital and is returned as is, and "with" is returned
                    // lowercase.
                    return word.replaceFirstChar {
                        if (it.isLowerCase()) it.titlecase(LocaleManager.appLocale) else it.toString()
                    }
                }
                return word
            }
        }
    }
}
