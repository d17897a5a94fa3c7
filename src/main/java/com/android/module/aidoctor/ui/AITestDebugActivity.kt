/*
 * Opens a debug screen for AI test results. It reads the language, health test type and source
 * page from the intent, then starts a coroutine chosen by that source page. The coroutines get the
 * activity itself, and healthTests and languageCode expose the parsed values.
 */
package com.android.module.aidoctor.ui

import app.base2.NavigationBaseMainActivity

import app.chat.model.HealthCheckType
import app.chat.model.HealthTestTypes

import androidx.lifecycle.lifecycleScope

import by.kirich1409.viewbindingdelegate.viewBinding

import com.android.module.aidoctor.R
import com.android.module.aidoctor.databinding.ActivityAiChatDebugBinding
import com.android.module.framework.dialog.AiLanguageDialog

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.aichat.dialog.RefreshCompletedViewCoroutine
import app.aichat.dialog.aiTestStartViewCoroutine
import app.util5.ClickUtils

class AITestDebugActivity : NavigationBaseMainActivity() {

    val binding by viewBinding(ActivityAiChatDebugBinding::bind)

    var detailType: String = "en"
    var languageDialog: AiLanguageDialog? = null
    /**
     * It is set in initData, so reading healthTests before that throws.
     */
    lateinit var diseaseType: HealthCheckType
    private var pageFrom = "test_completed"
    override fun getLayoutId(): Int = R.layout.activity_ai_chat_debug

    /** The test shown, and the language of its texts. */
    val healthTests: HealthCheckType get() = diseaseType
    val languageCode: String get() = detailType

    override fun initData() {
        // A missing extra falls back to English, and the same defaulting applies to the next two
        // extras.
        detailType =  intent.getStringExtra("detailType") ?: "en"
        // If the "data" extra is missing, the diabetes mellitus test is used.
        diseaseType = HealthTestTypes.fromId(intent.getStringExtra("data") ?: HealthCheckType.DIABETES_MELLITUS.id)
        pageFrom = intent.getStringExtra("page_from") ?: "test_completed"
    }

    override fun initView() {
        // This relies on initData having already set pageFrom and detailType.
        launchTestRequest()
        ClickUtils.setDebouncedClickListener(binding.btnStartChatButton, 600L) {
        }

        ClickUtils.setDebouncedClickListener(binding.ivBack, 600L) {
            finish()
        }
    }

    fun launchTestRequest(){
        // Any pageFrom value other than these two starts no request.
        if (pageFrom == "test_completed") {
            val language = detailType
            // The language is copied before launch, so a later change to detailType does not reach
            // a running coroutine. The work runs on the IO dispatcher and is cancelled with the
            // activity's lifecycle.
            lifecycleScope.launch(Dispatchers.IO) {
                RefreshCompletedViewCoroutine(this@AITestDebugActivity, language).invokeSuspend()
            }
        }else if (pageFrom == "test_start") {
            val language = detailType
            lifecycleScope.launch(Dispatchers.IO) {
                aiTestStartViewCoroutine(this@AITestDebugActivity, language)
            }
        }

    }
    /**
     * Only exact codes match, so a tagged value like "ar-SA" returns false.
     */
    fun isRtlLanguage(language: String): Boolean {
        return language == "ar" || language == "iw" || language == "fa" || language == "ur"
    }

    companion object

}
