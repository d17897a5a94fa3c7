/*
 * Sends the health check question to the chat. It uses a capitalized menu title as the question,
 * the test instructions string and a prompt built for the app's supported language. The view model
 * then returns a message pair, and its two messages are refreshed on the main thread.
 */
package ai.chat.model

import android.content.Context
import com.android.module.aidoctor.R
import com.android.module.torvimex.model.AiChatViewModel
import locale.LocaleConfig
import app.util5.LocaleUtils
import app.util5.TextUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendHealthCheckCoroutine(
    private val viewModel: AiChatViewModel,
    private val context: Context
) {

    suspend fun run() {
        // The app locale is mapped to a supported language before the prompt is built.
        val lang = LocaleUtils.resolveSupportedLanguage(LocaleConfig.appLocale)
        var question =
            TextUtils2.capitalizeWords(context.getString(R.string.widget_healthcheck_menu))
        var health_ai_test_instructions =
            context.getString(R.string.health_ai_test_instructions)
        var prompt = HealthCheckPrompt(lang)
        var res =
            viewModel.sendHealthCheck(question, health_ai_test_instructions, prompt, 8)
        // res holds the pair from sendHealthCheck, and its first and second messages are passed to
        // updateMessages in that order.
        withContext(Dispatchers.Main) {
            AiChatViewModel.updateMessages(viewModel, res.first, res.second)
        }
    }
}
