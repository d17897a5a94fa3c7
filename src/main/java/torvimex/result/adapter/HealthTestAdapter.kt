/*
 * Binds a chat reply whose payload is a HealthTestViewData, choosing a layout from the payload's
 * state: an intro card with question count and duration, a one-question-at-a-time risk
 * questionnaire, or a result header. In the questionnaire state the adapter builds the question
 * list for the payload's test type. bindQuestionView then draws the question at a position, with
 * its progress, its answer rows and the previous, next and see-result controls. Answers live in
 * the payload's aiHealthTestResult. Option taps fill it through OptionClickHandler and
 * AnswerUpdater, and every redraw reads back from it, so the payload is the state shared between
 * binds. Answer rows are reused between questions, and surplus rows are hidden rather than
 * removed.
 */
package torvimex.result.adapter

import advice.ui.AdviceResultHandler
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.analytics2.HealthTestRepository
import com.android.module.aidoctor.R
import com.android.module.aidoctor.view.AiTestProgressView
import com.chad.library.adapter.base.BaseViewHolder
import app.aichat.dialog.HeightPickerDialog
import app.events.ContextHolder
import app.chat.model.HealthCheckType
import app.chat.model.HealthTestQuestion
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import res.ResourceCache
import app.text.BottomAlignedImageSpan
import app.util5.ClickUtils

class HealthTestAdapter(
    context: Context,
    aiBoyIcon: Int,
    isSupportLayoutDirectionRtl: Boolean,
) : ChatItemBinder(context, aiBoyIcon, isSupportLayoutDirectionRtl) {
    /**
     * Holds the dialog opened from the intro card's header image; it is replaced on each tap and
     * set back to null by the callback handed to HeightPickerDialog.
     */
    var heightPickerDialog: HeightPickerDialog? = null
    /**
     * Pixel size used for both width and height of the info icon drawn after a question that has a
     * sub-description.
     */
    val iconSize: Int = context.resources.getDimensionPixelSize(R.dimen.size_item_mess_icon)
    /**
     * Spacing handed to BottomAlignedImageSpan together with the info icon.
     */
    val imageSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.size_item_mess_bottom)
    /**
     * One LayoutParams instance shared by every card added to llQRiskView, filling the width and
     * wrapping the height.
     */
    val fullWidthParams: FrameLayout.LayoutParams =
        FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Shared by every answer row added to llQuestionAnswer: full width, wrapped height, with the
     * same top and bottom margin.
     */
    val optionParams: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(
                0,
                context.resources.getDimensionPixelSize(R.dimen.size_item_mess_item_mess_bottom_double),
                0,
                context.resources.getDimensionPixelSize(R.dimen.size_item_mess_item_mess_bottom_double)
            )
        }
    /**
     * Bold face marks the chosen answer and the regular face the others. OptionClickHandler reads
     * both fields too, so a row looks the same right after a tap as after a rebind.
     */
    val selectedTypeface: Typeface? = ResourceCache.getTypeface(R.font.roboto_bold, context)
    val normalTypeface: Typeface? = ResourceCache.getTypeface(R.font.roboto, context)

    /**
     * Sets the basic message text, then fills llQRiskView from the payload's state. 0 draws the
     * intro card, 1 draws the questionnaire, and 2 only switches the status row to the result
     * header. Any other state value leaves the row as the super call and the text left it.
     */
    override fun bindIcon(holder: BaseViewHolder, item: ReplyMessageItem) {
        super.bindIcon(holder, item)
        holder.setText(R.id.tvBasicAns, item.message)
        // A null payload returns here with only the icon and text bound; a payload of any other
        // type throws ClassCastException.
        val viewData = (item.payload ?: return) as HealthTestViewData
        val languageCode = item.languageCode
        // Strings below come from a context set to the item's language. The header dialog here and
        // the info drawable in bindQuestionView use the adapter's own context instead.
        val context = ContextHolder.wrapWithLocale(this.context, languageCode)
        when (viewData.state) {
            0 -> {
                // Intro layout: gradient image flag on, loading flag off, card container flag on.
                bindStatusRow(
                    holder,
                    context.getString(R.string.aiHealth_personalRiskAssessment),
                    R.drawable.ic_sparkslider_gradient,
                    showFirst = true,
                    showSecond = false,
                    showContainer = true
                )
                // Inflated without a parent; its layout params come from fullWidthParams when it
                // is added below.
                val riskResultView = LayoutInflater.from(context).inflate(R.layout.item_risk_test_intro, null)
                riskResultView.findViewById<TextView>(R.id.tvInforQuestionRisk).text =
                    context.getString(R.string.torviMex_picRisk_questionCount, viewData.resData.questionCount.toString())
                // A duration above 1 picks the plural minutes string, otherwise the singular one:
                // 5 gives the plural, while 1 or 0 give the singular.
                riskResultView.findViewById<TextView>(R.id.tvInforTimeRisk).text =
                    context.getString(
                        if (viewData.resData.duration > 1) R.string.torviMex_picRisk_minutes else R.string.aiHealth_picRisk_minute,
                        viewData.resData.duration.toString()
                    )
                riskResultView.findViewById<TextView>(R.id.tvLog_riskTitle).text =
                    context.getString(viewData.resData.purposeDescription)
                riskResultView.findViewById<ImageView>(R.id.ivHeaderRisk).setImageResource(viewData.resData.iconRes)
                // Each tap builds a fresh HeightPickerDialog for the payload's testId. It is kept
                // in heightPickerDialog until its callback clears the field.
                ClickUtils.setDefaultClickListener(riskResultView.findViewById<View>(R.id.ivHeaderRisk)) {
                    heightPickerDialog = HeightPickerDialog(
                        this.context,
                        (item.payload as HealthTestViewData).resData.testId
                    ) {
                        heightPickerDialog = null
                    }
                    heightPickerDialog?.show()
                }
                // Clearing first keeps a recycled holder from stacking an older card under the new
                // one.
                val holderView = holder.getView<FrameLayout>(R.id.llQRiskView)
                holderView.removeAllViews()
                holderView.addView(riskResultView, fullWidthParams)
                val viewRisk = riskResultView.findViewById<View>(R.id.tvStartRisk)
                // The start view carries the item in its tag before it gets a 600 ms debounced
                // AdviceResultHandler built with this adapter and 2.
                viewRisk.tag = item
                ClickUtils.setDebouncedClickListener(viewRisk, 600L, AdviceResultHandler(this, 2))
                // The feedback card gets a FeedbackClickHandler holding this adapter and the item.
                ClickUtils.setDefaultClickListener(holder.getView<View>(R.id.cvFeedBack), FeedbackClickHandler(this, item))
            }

            1 -> {
                // Questionnaire layout: gradient flag off, loading flag on, container on;
                // bindStatusRow also mirrors the loading view here on mirrored layouts.
                bindStatusRow(
                    holder,
                    context.getString(R.string.aiHealth_personalRiskAssessment),
                    R.drawable.ic_sparkslider_gradient,
                    showFirst = false,
                    showSecond = true,
                    showContainer = true
                )
                // A new item_risk_test view is inflated on every bind; the answer rows inside it
                // are built later by bindQuestionView.
                val view = LayoutInflater.from(context).inflate(R.layout.item_risk_test, null)
                val repository = HealthTestRepository.getInstance()
                val index = viewData.resData.testId
                // The payload's testId must match a HealthCheckType id, otherwise binding throws.
                // The when below has no else branch, so it covers every HealthCheckType.
                val rs = HealthCheckType.values().find { it.id == index } ?: throw IllegalArgumentException("Invalid health test ID: $index")
                // Each branch builds the ordered question list for one test, and list order is the
                // navigation order. bindQuestionView treats question.index as the 1-based place in
                // this list. The explicit numbers given to the builders follow that count:
                // buildPointsGroup(5) is the fifth entry of the HYPERTENSION list. The int arrays
                // are passed to HealthTestRepository unchanged.
                val items = when (rs) {
                    HealthCheckType.DIABETES_MELLITUS -> listOf(
                        HealthTestRepository.buildScoreGroup(context, intArrayOf(40, 40, 49, 50, 59, 60), intArrayOf(0, 1, 1, 2, 2, 3)),
                        HealthTestRepository.buildLevelGroup(repository, context),
                        repository.buildTwoItemGroup(context, 3, R.string.torviMex_riskDiabetes_test3, R.string.aiHealth_caseYes, 1, R.string.aiHealth_caseNo, 0),
                        repository.buildTwoItemGroup(context, 4, R.string.torviMex_riskDiabetes_test4, R.string.aiHealth_caseYes, 1, R.string.aiHealth_caseNo, 0),
                        repository.buildTwoItemGroup(context, 5, R.string.torviMex_riskDiabetes_test5, R.string.aiHealth_caseYes, 1, R.string.aiHealth_caseNo, 0),
                        repository.buildTwoItemGroup(context, 6, R.string.torviMex_riskDiabetes_test6, R.string.aiHealth_caseYes, 0, R.string.aiHealth_caseNo, 1),
                        HealthTestRepository.createGroupFromResources(
                            context, 7, R.string.torviMex_riskDiabetes_test7,
                            intArrayOf(R.string.aiHealth_caseYes, R.string.aiHealth_caseNo), intArrayOf(1, 0), 1
                        )
                    )

                    HealthCheckType.HYPERTENSION -> listOf(
                        HealthTestRepository.buildScoreGroup(context, intArrayOf(40, 40, 54, 55, 64, 65), intArrayOf(0, 1, 1, 2, 2, 3)),
                        HealthTestRepository.buildLevelGroup(repository, context),
                        repository.buildTwoItemGroup(context, 3, R.string.textMess_osteoporosisMess4, R.string.aiHealth_riskQuestion1_0, 1, R.string.aiHealth_riskQuestion1_1, 0),
                        HealthTestRepository.buildBmiGroup(repository, context),
                        repository.buildPointsGroup(5, context),
                        HealthTestRepository.createGroupFromResources(
                            context, 6, R.string.torviMex_riskCRP_test6,
                            intArrayOf(
                                R.string.torviMex_riskCRP_test6_1,
                                R.string.torviMex_riskCRP_test6_2,
                                R.string.torviMex_riskCRP_test6_3
                            ),
                            intArrayOf(0, 1, 2), -1
                        ),
                        repository.buildTwoItemGroup(context, 7, R.string.torviMex_riskCRP_test7, R.string.aiHealth_caseYes, 0, R.string.aiHealth_caseNo, 1),
                        repository.buildTwoItemGroup(context, 8, R.string.torviMex_riskCRP_test8, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1)
                    )

                    HealthCheckType.CERVICAL_SPONDYLOSIS -> listOf(
                        HealthTestRepository.buildScoreGroup(context, intArrayOf(40, 40, 49, 50, 59, 60), intArrayOf(0, 1, 1, 2, 2, 3)),
                        HealthTestRepository.buildLevelGroup(repository, context),
                        repository.buildTwoItemGroup(context, 3, R.string.torviMex_depression2, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        repository.buildTwoItemGroup(context, 4, R.string.torviMex_depression3, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildTwoItemGroup(context, 5, R.string.torviMex_depression4, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        repository.buildTwoItemGroup(context, 6, R.string.torviMex_depression5, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildTwoItemGroup(context, 7, R.string.torviMex_depression6, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildTwoItemGroup(context, 8, R.string.torviMex_depression7, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildTwoItemGroup(context, 9, R.string.torviMex_depression8, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildTwoItemGroup(context, 10, R.string.torviMex_depression9, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildTwoItemGroup(context, 11, R.string.torviMex_depression10, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        repository.buildTwoItemGroup(context, 12, R.string.torviMex_depression11, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2)
                    )

                    // This list has no buildLevelGroup entry, so its numbered questions start at
                    // 2, right after the score group.
                    HealthCheckType.HYPERLIPIDEMIA -> listOf(
                        HealthTestRepository.buildScoreGroup(context, intArrayOf(40, 40, 54, 55, 64, 65), intArrayOf(0, 1, 1, 2, 2, 3)),
                        repository.buildTwoItemGroup(context, 2, R.string.torviMex_strokeRisk_test2, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        repository.buildTwoItemGroup(context, 3, R.string.torviMex_strokeRisk_test3, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        HealthTestRepository.buildBmiGroup(repository, context),
                        HealthTestRepository.createGroupFromResources(
                            context, 5, R.string.torviMex_strokeRisk_test5,
                            intArrayOf(
                                R.string.textMess_strokeRiskMess2_answer1,
                                R.string.textMess_strokeRiskMess2_answer2,
                                R.string.textMess_strokeRiskMess2_answer3
                            ),
                            intArrayOf(0, 1, 2), -1
                        ),
                        repository.buildPointsGroup(6, context),
                        HealthTestRepository.createGroupFromResources(
                            context, 7, R.string.torviMex_picRiskQuest4,
                            intArrayOf(
                                R.string.torviMex_picRiskQuest5,
                                R.string.torviMex_picRiskQuest6,
                                R.string.textMess_strokeRiskMess4_answer3,
                                R.string.torviMex_picRiskQuest7
                            ),
                            intArrayOf(2, 2, 2, 0), -1
                        ),
                        HealthTestRepository.createGroupFromResources(
                            context, 8, R.string.torviMex_picRiskQuest8,
                            intArrayOf(
                                R.string.aiHealth_caseYes,
                                R.string.aiHealth_caseNo
                            ),
                            intArrayOf(0, 1), -1
                        )
                    )

                    HealthCheckType.STROKE -> listOf(
                        HealthTestRepository.buildScoreGroup(context, intArrayOf(55, 55, 64, 65, 74, 75), intArrayOf(0, 1, 1, 2, 2, 3)),
                        HealthTestRepository.buildLevelGroup(repository, context),
                        repository.buildTwoItemGroup(context, 3, R.string.textMess_osteoporosisMess4, R.string.aiHealth_riskQuestion1_0, 1, R.string.aiHealth_riskQuestion1_1, 0),
                        HealthTestRepository.buildBmiGroup(repository, context),
                        repository.buildTwoItemGroup(context, 5, R.string.textMess_osteoporosisMess5, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        repository.buildTwoItemGroup(context, 6, R.string.textMess_osteoporosisMess6, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        repository.buildTwoItemGroup(context, 7, R.string.textMess_osteoporosisMess7, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildPointsGroup(8, context),
                        repository.buildTwoItemGroup(context, 9, R.string.textMess_osteoporosisMess9, R.string.aiHealth_caseYes, 0, R.string.aiHealth_caseNo, 1),
                        repository.buildTwoItemGroup(context, 10, R.string.textMess_osteoporosisMess10, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildTwoItemGroup(context, 11, R.string.textMess_osteoporosisMess11, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        repository.buildTwoItemGroup(context, 12, R.string.textMess_osteoporosisMess12, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2),
                        repository.buildTwoItemGroup(context, 13, R.string.textMess_osteoporosisMess13, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 1),
                        repository.buildTwoItemGroup(context, 14, R.string.textMess_osteoporosisMess14, R.string.aiHealth_caseNo, 0, R.string.aiHealth_caseYes, 2)
                    )
                }

                // As in the intro state, old content is removed before the new card is added.
                val holderView = holder.getView<FrameLayout>(R.id.llQRiskView)
                holderView.removeAllViews()
                holderView.addView(view, fullWidthParams)
                // Opens at the number of answers already saved. With 3 of 8 answered it shows
                // position 3, the fourth question, and with none it starts at 0. With all 8
                // answered the position is 8, which bindQuestionView clamps to the last question.
                // atStart is false here, so onItemPosted is not called.
                bindQuestionView(context, holder, item, view, items, viewData, viewData.aiHealthTestResult?.items?.size ?: 0, false)
            }

            2 -> {
                // Result state: all three flags are false, and the status row shows the result
                // title and icon.
                bindStatusRow(
                    holder,
                    context.getString(R.string.aiHealth_personalRiskResult),
                    R.drawable.ic_sparkslider_result,
                    showFirst = false,
                    showSecond = false,
                    showContainer = false
                )
                // Passing true for tvContent here overrides the value bindStatusRow just gave it;
                // llResultAction is set only in this state.
                holder.setGone(R.id.tvContent, true)
                holder.setGone(R.id.llResultAction, true)
            }
        }
    }

    /**
     * Sets the status row shared by the three states. showFirst goes to ivStatusGradient, and
     * showSecond goes to both avLoading and tvContent. ivStatusGradientLoading always gets the
     * opposite of showSecond, and showContainer goes to the llQRiskView card area.
     */
    fun bindStatusRow(
        holder: BaseViewHolder,
        text: String,
        iconRes: Int,
        showFirst: Boolean,
        showSecond: Boolean,
        showContainer: Boolean
    ) {
        holder.setGone(R.id.ivStatusGradient, showFirst)
        holder.setGone(R.id.avLoading, showSecond)
        holder.setGone(R.id.tvContent, showSecond)
        holder.setGone(R.id.ivStatusGradientLoading, !showSecond)
        holder.setGone(R.id.llQRiskView, showContainer)
        holder.setImageResource(R.id.ivStatusIcon, iconRes)
        holder.setText(R.id.tvContent, text)
        // With a mirrored layout and the loading view in use, avLoading is flipped horizontally;
        // scaleX is not touched in other cases.
        if (mirrored && showSecond) {
            holder.getView<View>(R.id.avLoading).scaleX = -1f
        }
    }

    /**
     * Đc logic câu hỏi trước/sau + eventView
     */
    fun bindQuestionView(
        context: Context, holder: BaseViewHolder, item: ReplyMessageItem, view: View,
        items: List<HealthTestQuestion>, viewData: HealthTestViewData, position: Int, atStart: Boolean
    ) {
        // Clamps position into the list: -1 becomes 0, and 8 with 8 questions becomes 7. This is
        // how AnswerUpdater's position + 1 after the last answer stays on the last question. The
        // list must not be empty, or the lookup below fails.
        val checkedPosition = if (position < 0) 0 else if (position >= items.size) items.size - 1 else position
        val question = items[checkedPosition]
        val aiResult = viewData.aiHealthTestResult
        val results = aiResult?.items
        // Saved answers are matched by list position, not by question index. These line up because
        // the questionnaire opens at the saved-answer count and the forward arrow needs the
        // current position answered. AnswerUpdater also appends only when no saved item has that
        // question's index.
        val answer = results?.getOrNull(checkedPosition)
        // -1 for an unanswered question, so no answer row is drawn as selected.
        val selectedIdx = answer?.answerIndex ?: -1
        // đc view Question
        val tvQuestion = view.findViewById<TextView>(R.id.tvBasicAns).apply {
            // LinkMovementMethod lets the ClickableSpan on the info icon receive taps; the
            // transparent highlight keeps the tapped span from being tinted.
            movementMethod = LinkMovementMethod.getInstance()
            highlightColor = Color.TRANSPARENT
        }
        val questionText = "${question.index}. ${question.questionName}"
        // When subDes is above 0, a placeholder is appended and covered by the info icon plus a
        // clickable span that runs InfoDialogLambda for this question. For "3. Question <img>",
        // both spans start at the placeholder and run to the end of the text. Without subDes, the
        // plain numbered text is used.
        tvQuestion.text = if (question.subDes > 0) {
            // click info
            val callback = InfoDialogLambda(this, question)
            val moreInfoText = "$questionText <img>"
            val spannable = SpannableString(moreInfoText)
            val imgStart = moreInfoText.indexOf("<img>")
            val drawable = ContextCompat.getDrawable(this.context, R.drawable.ic_info_circle_bigmed)
            if (drawable != null) {
                drawable.setBounds(0, 0, iconSize, iconSize)
                val imageSpan = BottomAlignedImageSpan(drawable, imageSpacing)
                spannable.setSpan(imageSpan, imgStart, moreInfoText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                val clickableSpan = CallbackClickableSpan(callback)
                spannable.setSpan(clickableSpan, imgStart, moreInfoText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            spannable
        } else {
            questionText
        }
        // đc số câu hỏi
        view.findViewById<AiTestProgressView>(R.id.aiTestProgress).apply {
            // Progress follows question.index out of the list size, matching the text counter
            // below: index 3 of 8 questions shows 3/8.
            setRtlL(mirrored)
            maxValue = items.size
            progress = question.index
        }
        view.findViewById<TextView>(R.id.tvCountTestQ).text = "${question.index}/${items.size}"
        // xử lỳ bth trước
        val ivPrevious = view.findViewById<ImageView>(R.id.ivPrevious)
        // The back arrow shows only past the first question. Its icon points the other way on
        // mirrored layouts, and its 300 ms debounced PrevPageLambda receives the clamped position.
        val atPrevious = checkedPosition > 0
        val nextMore = PrevPageLambda(this, context, holder, item, view, items, viewData, checkedPosition)
        ivPrevious.visibility = if (atPrevious) View.VISIBLE else View.GONE
        if (atPrevious) {
            ivPrevious.setImageResource(if (mirrored) R.drawable.ic_arrow_right_semilarge else R.drawable.ic_arrow_left_semilarge)
            ClickUtils.setDebouncedClickListener(ivPrevious, 300L, nextMore)
        }
        // xử lý bth sau
        val ivClick = view.findViewById<ImageView>(R.id.ivClick)
        // The forward arrow needs the current position already answered and a question that is not
        // the last. With 8 questions, 3 saved answers and position 2 (index 3), 2 >= 2 and 3 < 8
        // hold, so it shows. At position 3 the check 2 >= 3 fails, so it stays hidden until an
        // answer is picked.
        val warnMore = results != null && results.size - 1 >= checkedPosition && question.index < items.size
        val clickMore = NextPageLambda(this, context, holder, item, view, items, viewData, checkedPosition)
        ivClick.visibility = if (warnMore) View.VISIBLE else View.GONE
        if (warnMore) {
            ivClick.setImageResource(if (mirrored) R.drawable.ic_arrow_left_semilarge else R.drawable.ic_arrow_right_semilarge)
            ClickUtils.setDebouncedClickListener(ivClick, 300L, clickMore)
        }
        // Xử lý phần kết quả
        val clickDone = view.findViewById<TextView>(R.id.tvSeeResult)
        // The see-result button appears only on the last question. It is fully opaque and gets its
        // 600 ms debounced TextUpdateLambda only when the saved answers equal the question count.
        // Otherwise it is drawn at half opacity and this call sets no listener.
        if (checkedPosition == items.size - 1) {
            clickDone.visibility = View.VISIBLE
            if (aiResult != null && aiResult.items.size == items.size) {
                clickDone.alpha = 1f
                ClickUtils.setDebouncedClickListener(clickDone, 600L, TextUpdateLambda(this, item, viewData))
            } else {
                clickDone.alpha = 0.5f
            }
        } else {
            clickDone.visibility = View.GONE
        }
        // Answer rows are reused from earlier questions on this view: missing rows are inflated
        // and added, surplus rows are hidden. Going from a question with 4 answers to one with 2
        // hides children 2 and 3, and the loop below makes the first 2 visible again.
        val answerView = view.findViewById<LinearLayout>(R.id.llQuestionAnswer)
        val answers = question.answerList
        // add số item
        if (answers.size > answerView.childCount) {
            for (i in answerView.childCount until answers.size) {
                val inflate = LayoutInflater.from(context).inflate(R.layout.item_risk_test_answer, null) as AppCompatTextView
                answerView.addView(inflate, optionParams)
            }
        } else if (answers.size < answerView.childCount) {
            for (i in answerView.childCount - 1 downTo answers.size) {
                answerView.getChildAt(i).visibility = View.GONE
            }
        }
        for (i in answers.indices) {
            val anwserQ = answers[i]
            val optionView = answerView.getChildAt(i) as AppCompatTextView
            // Every shown row is reset here, so a reused row never keeps the previous question's
            // text, selection, face or tag.
            optionView.visibility = View.VISIBLE
            optionView.text = anwserQ.answer
            // check đã chọn
            val isSelected = anwserQ.index == selectedIdx
            optionView.isSelected = isSelected
            optionView.typeface = if (isSelected) selectedTypeface else normalTypeface
            // OptionClickHandler reads this answer object from the tag when the row is tapped.
            optionView.tag = anwserQ
            // Each row gets a handler holding this question, the list and the clamped position,
            // which AnswerUpdater later uses to save and advance.
            ClickUtils.setDebouncedClickListener(optionView, 600L, OptionClickHandler(this, answerView, optionView, viewData, context, holder, item, view, items, checkedPosition, question))
            // The call from bindIcon passes atStart false and the one in AnswerUpdater passes
            // true, so onItemPosted with the progress bar follows an answer, not a plain bind.
            if (atStart && listener != null) {
                listener?.onItemPosted(holder, holder.getView<View>(R.id.progressBar))
            }
        }
    }

}
