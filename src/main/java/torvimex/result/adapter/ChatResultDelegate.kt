/*
 * Binds one chat reply row to its view holder by choosing which of the row's sections is shown
 * from item.state, a small integer code. bindItem first runs the icon binding shared through
 * ChatItemBinder and hides the retry label. Each state branch then shows one section, wires its
 * click targets and records in visible which view gets the default chat background at the end.
 * States 11 and 12 render the result text, either typed out in a locale resolved from LocaleConfig
 * or set at once, and unmatched states fall through to the retry label.
 */
package torvimex.result.adapter

import android.content.Context
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.android.module.aidoctor.R
import com.android.module.aidoctor.adapter.AIChatAdapter
import com.android.module.aidoctor.view.AiDoctorResultTextView
import com.chad.library.adapter.base.BaseViewHolder
import app.chat.model.ReplyMessageItem
import locale.LocaleConfig

/**
 * Passes its three constructor values straight to ChatItemBinder; listener, mirrored, label and
 * bindIcon used below are not declared here and are reached through that superclass.
 */
class ChatResultDelegate(
    context: Context,
    leftMargin: Int,
    isLink: Boolean
) : ChatItemBinder(context, leftMargin, isLink) {

    /**
     * The adapter is passed in so it can serve as the result text view's show-text listener; that
     * listener is attached before the state switch, and only the 11/12 non-annotated path removes
     * it again.
     */
    fun bindItem(helper: BaseViewHolder, item: ReplyMessageItem, adapter: AIChatAdapter) {

        // Holds the id that receives bg_default_chat_icon after the switch; it starts at
        // tvAnswerMsg and the 11/12 branch never reassigns it, so in those states the background
        // goes on tvAnswerMsg.
        var visible = R.id.tvAnswerMsg
        val textView = helper.getView<AiDoctorResultTextView>(R.id.tvAnswerMsg)
        textView?.setOnShowTextListener(adapter)
        super.bindIcon(helper, item)
        // Hidden up front so every branch except else leaves the retry label gone.
        helper.setGone(R.id.tvReTryState, false)
        when (item.state) {
            // State 0 shows the answer container with the icon strip, makes tvReClick clickable
            // and tells the listener, when one is set, that the reward view was shown.
            0 -> {
                helper.setGone(R.id.resultContainer, false)
                helper.setGone(R.id.tvAnalysisNote, false)
                helper.setGone(R.id.errorView, false)
                helper.setGone(R.id.answerContainer, true)
                helper.setGone(R.id.llAnswerStar, false)
                helper.setGone(R.id.llIcons, true)
                helper.addOnClickListener(R.id.tvReClick)
                listener?.onRewardShown(helper, item)

                // In mirrored layouts the button background is marked auto-mirrored so the
                // drawable follows the layout direction.
                if (mirrored) {
                    val drawable = helper.getView<View>(R.id.tvReClick).background
                    drawable?.isAutoMirrored = true
                }
                visible = R.id.answerContainer
            }

            // State 1 swaps the icon strip for the star row and starts its Lottie animation on
            // each bind.
            1 -> {
                helper.setGone(R.id.resultContainer, false)
                helper.setGone(R.id.answerContainer, true)
                helper.setGone(R.id.tvAnalysisNote, false)
                helper.setGone(R.id.errorView, false)
                helper.setGone(R.id.llAnswerStar, true)
                helper.setGone(R.id.llIcons, false)
                val animationView = helper.getView<LottieAnimationView>(R.id.starAnimation)
                animationView?.playAnimation()
                visible = R.id.answerContainer
            }

            // State 3 shows only the analysis note and starts the analyzing animation.
            3 -> {
                helper.setGone(R.id.resultContainer, false)
                helper.setGone(R.id.answerContainer, false)
                helper.setGone(R.id.tvAnalysisNote, true)
                helper.setGone(R.id.errorView, false)
                val animationView = helper.getView<LottieAnimationView>(R.id.animation_analyzing)
                animationView?.playAnimation()
                visible = R.id.tvAnalysisNote
            }

            // States 5 and 9 share the error view, fill it with the inherited label text and make
            // it clickable.
            5, 9 -> {
                helper.setGone(R.id.answerContainer, false)
                helper.setGone(R.id.tvAnalysisNote, false)
                helper.setGone(R.id.resultContainer, false)
                helper.setGone(R.id.errorView, true)
                helper.addOnClickListener(R.id.errorView)
                helper.setText(R.id.errorView, label)
                visible = R.id.errorView
            }

            // States 11 and 12 show the result container, and both of its action buttons report
            // clicks through the adapter.
            11, 12 -> {
                helper.setGone(R.id.resultContainer, true)
                helper.setGone(R.id.answerContainer, false)
                helper.setGone(R.id.tvAnalysisNote, false)
                helper.setGone(R.id.errorView, false)
                helper.addOnClickListener(R.id.tvRiskAction)
                helper.addOnClickListener(R.id.btnViewResult)

                val resultView = helper.getView<AiDoctorResultTextView>(R.id.tvAnswerMsg)
                resultView?.let { view ->
                    if (item.isNeedMessageAnnotation) {
                        view.tag = item
                        val textToDisplay = item.message
                        val languageCode = item.languageCode
                        // Example: languageCode "fr" picks the first supported entry whose
                        // languageTag equals "fr"; a null, empty or unmatched code falls back to
                        // LocaleConfig.defaultLocale.
                        val locale =
                            if (languageCode.isNullOrEmpty()) LocaleConfig.defaultLocale
                            else LocaleConfig.supportedLocales.firstOrNull { it.languageTag == languageCode }?.locale
                                ?: LocaleConfig.defaultLocale
                        view.startTyping(textToDisplay, locale)
                    } else {
                        // Drops the show-text listener attached at the start of bindItem before
                        // setting the text in one step.
                        view.setOnShowTextListener(null)
                        view.setText(item.message)
                    }
                }
            }


            else -> {
                // Any other state, such as 2 or a negative code, hides every section and shows
                // only the retry label.
                helper.setGone(R.id.resultContainer, false)
                helper.setGone(R.id.answerContainer, false)
                helper.setGone(R.id.tvAnalysisNote, false)
                helper.setGone(R.id.errorView, false)
                helper.setGone(R.id.tvReTryState, true)
                visible = R.id.tvReTryState

            }
        }

        // The background goes on whichever id visible ended on.
        helper.setBackgroundRes(visible, R.drawable.bg_default_chat_icon)
    }

}
