/*
 * Renders health-test risk replies in the chat list by overriding bindIcon from ChatItemBinder.
 * After the inherited icon binding, a when on item.state returns a pair: the set of ids to show
 * and the id that receives the default chat background. A fixed map of seven section ids is then
 * walked and each is shown only if it is in that set, so branches list what to show rather than
 * hiding the rest. States 11 and 12 also fill a result card from a HealthTestViewData payload,
 * reusing child rows in two LinearLayouts across binds and inflating more only when a list
 * outgrows them.
 */
package torvimex.result.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.HealthTestRepository
import app.chat.model.HealthTestTypes
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import app.chat.model.RiskLevel
import app.events.ContextHolder
import res.ResourceCache
import app.util5.TextUtils2
import compat.ColorUtils
import locale.LocaleUtils
import util.applyBoldSpans
import app.util5.ClickUtils
import com.airbnb.lottie.LottieAnimationView
import com.android.module.aidoctor.R
import com.android.module.aidoctor.view.TestRiskLevelView
import com.chad.library.adapter.base.BaseViewHolder

class RiskResultDelegate(context: Context, leftMargin: Int, isLink: Boolean) :
    ChatItemBinder(context, leftMargin, isLink) {

    /**
     * Created on first use and shared by every inflated advice and recommendation row; the bottom
     * margin of 12 is in raw pixels, since setMargins takes pixels.
     */
    val layoutParams = lazy {
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply { setMargins(0, 0, 0, 12) }
    }
    /**
     * Cached after the first 11/12 bind with result data; if loadFont yields null it stays null,
     * so later binds try again and DEFAULT_BOLD is used meanwhile.
     */
    var boldTypeface: Typeface? = null

    /**
     * Every state ends in the visibility loop below, so a branch only returns the ids it wants
     * shown.
     */
    override fun bindIcon(helper: BaseViewHolder, item: ReplyMessageItem) {
        super.bindIcon(helper, item)

        // Every value is false, so the loop's outcome depends only on set membership;
        // resultContainer is not in the map, so the loop leaves its visibility as it was.
        val normalView = mapOf(
            R.id.robot to false,
            R.id.tvAnalysisNote to false,
            R.id.errorView to false,
            R.id.answerContainer to false,
            R.id.llAnswerStar to false,
            R.id.llIcons to false,
            R.id.tvReTryState to false
        )

        // Destructures the Pair each branch builds with to.
        val (set, visible) = when (item.state) {
            // State 0 shows the answer container and icon strip, makes tvRiskReClick clickable and
            // reports the shown reward view to the listener when one is set.
            0 -> {
                helper.addOnClickListener(R.id.tvRiskReClick)
                listener?.onRewardShown(helper, item)

                // In mirrored layouts the button background is marked auto-mirrored so it follows
                // the layout direction.
                if (mirrored) {
                    val drawable = helper.getView<View>(R.id.tvRiskReClick).background
                    drawable?.isAutoMirrored = true
                }
                setOf(R.id.answerContainer, R.id.llIcons) to R.id.answerContainer
            }

            1 -> {
                helper.getView<LottieAnimationView>(R.id.starAnimation)?.playAnimation()
                setOf(R.id.answerContainer, R.id.llAnswerStar) to R.id.answerContainer
            }

            // These direct setGone calls match what the loop below does for this set:
            // tvAnalysisNote shown, the other mapped ids hidden.
            3 -> {
                helper.setGone(R.id.robot, false)
                helper.setGone(R.id.answerContainer, false)
                helper.setGone(R.id.tvAnalysisNote, true)
                helper.setGone(R.id.errorView, false)
                helper.getView<LottieAnimationView>(R.id.animation_analyzing)?.playAnimation()
                setOf(R.id.tvAnalysisNote) to R.id.tvAnalysisNote
            }

            // States 5 and 9 show the error view with the inherited label text and make it
            // clickable.
            5, 9 -> {
                helper.addOnClickListener(R.id.errorView)
                helper.setText(R.id.errorView, label)
                setOf(R.id.errorView) to R.id.errorView
            }

            // States 11 and 12 keep only robot and llIcons of the mapped ids and put the
            // background on resultContainer.
            11, 12 -> {
                helper.addOnClickListener(R.id.tvRiskAction)
                helper.addOnClickListener(R.id.btnViewResult)
                // The check image is flipped horizontally through scaleX in mirrored layouts.
                if(mirrored) {
                    val ivHealthCheckImg = helper.getView<View>(R.id.ivHealthCheckImg)
                    ivHealthCheckImg.scaleX = -1f
                }
                // Strings below come from this locale-wrapped context, which shadows the property;
                // colors, the font and row inflation use the unwrapped delegate context held in
                // riskContext.
                val context = ContextHolder.wrapWithLocale(context, item.languageCode)
                val payload = item.payload
                // A null payload skips all card text; a non-null payload of any other type throws
                // ClassCastException at the cast.
                if (payload != null) {
                    val healthTestData = payload as HealthTestViewData
                    // The test id from resData selects the type whose name titles the card and
                    // which later selects the recommendation list.
                    val healthCheckType =
                        HealthTestTypes.fromId(healthTestData.resData.id)
                    helper.setText(R.id.tvRiskCheckId, context.getString(healthCheckType.nameRes))
                    helper.setText(R.id.tvRiskTitle, context.getString(R.string.risk_label))
                    helper.setText(
                        R.id.tvRiskHealthCheckTitle,
                        context.getString(R.string.recommendations_label)
                    )
                    helper.setText(
                        R.id.btnTvChat,
                        context.getString(R.string.continue_chatting_button)
                    )
                    helper.setText(
                        R.id.btnTvView,
                        context.getString(R.string.view_result_button)
                    )
                    // Everything past the titles needs aiHealthTestResult; when it is null only
                    // the titles above are set.
                    healthTestData.aiHealthTestResult?.let { data ->
                        val riskContext: Context = this.context
                        // An empty message is generated from the result data and written back to
                        // the item, so later binds of the same item skip this.
                        if (item.message.isEmpty()) {
                            // 如果消息为空，直接在前端生成
                            HealthTestRepository.formatResultText(data)
                                .apply { item.message = this }
                        }
                        // Starts as the risk level's own color; LOW replaces it further down.
                        var labelColor = ColorUtils.getColor(
                            riskContext,
                            data.resultLevel.colorRes
                        )
                        val tvViewHealthTips =
                            helper.getView<ImageView>(R.id.ivCheckIcon)
                        tvViewHealthTips.imageTintList = ColorUtils.getColorStateList(
                            riskContext,
                            data.resultLevel.colorRes
                        )

                        // Maps ordinal 0, 1 and 2 to low, moderate and high; any other ordinal
                        // throws.
                        val riskKey = when (data.resultLevel.ordinal) {
                            0 -> R.string.risk_low
                            1 -> R.string.risk_moderate
                            2 -> R.string.risk_high
                            else -> throw NoWhenBranchMatchedException()
                        }

                        val riskText = context.getString(riskKey)
                        helper.setText(
                            R.id.tvResultTip,
                            TextUtils2.capitalizeWords(riskText)
                        )
                        val riskMeterView =
                            helper.getView<TestRiskLevelView>(R.id.testRiskLevel)

                        // RTL 判断，并按当前语言设置各风险等级的文案
                        riskMeterView.isRtl = LocaleUtils.isRtl(context)
                        // Labels are written by index, so levelLabels must have at least as many
                        // slots as levels.
                        riskMeterView.levels.forEachIndexed { index, level ->
                            riskMeterView.levelLabels[index] = context.getString(level.labelRes)
                        }

                        // 显示相应的风险等级
                        riskMeterView.setSelectedLevel(data.resultLevel)
                        val advice = data.title
                        // Low risk uses the torviMexRisk color instead, read through the wrapped
                        // context.
                        if (data.resultLevel == RiskLevel.LOW) {
                            labelColor = ColorUtils.getColor(context, R.color.torviMexRisk)
                        }
                        // Loads the font only while the cache is still empty.
                        boldTypeface ?: run {
                            boldTypeface =
                                ResourceCache.loadFont(R.font.poppins_medium, riskContext)
                        }
                        val bindRisk = advice.applyBoldSpans(
                            labelColor,
                            boldTypeface ?: Typeface.DEFAULT_BOLD,
                            6
                        )
                        helper.setText(R.id.tvRiskMsg, bindRisk)
                        // ll_risk_state is hidden whenever result data exists.
                        helper.setGone(R.id.ll_risk_state, false)

                        val containerCheck =
                            helper.getView<LinearLayout>(R.id.layoutCheck)
                        // Hides every existing row first, so rows left from a longer earlier list
                        // stay gone.
                        run {
                            var i = 0
                            val childCount = containerCheck.childCount
                            while (i < childCount) {
                                containerCheck.getChildAt(i).visibility = View.GONE
                                i++
                            }
                        }
                        // Example: three advice entries with five existing rows reuse rows 0 to 2,
                        // numbered 1, 2 and 3, and leave rows 3 and 4 hidden; with one existing
                        // row, two new rows are inflated and appended.
                        data.adviceList.forEachIndexed { index, advice ->
                            val itemIndex = index + 1 // 序号从1开始
                            var checkView = if (index < containerCheck.childCount) {
                                containerCheck.getChildAt(index)
                            } else {
                                // Inflated without a parent, so the shared layoutParams given to
                                // addView set the row's size.
                                val inflater = LayoutInflater.from(riskContext)
                                val newView = inflater.inflate(
                                    R.layout.ai_doctor_rob_risk_health_item,
                                    null
                                )
                                containerCheck.addView(
                                    newView,
                                    layoutParams.value
                                )
                                newView
                            }
                            checkView.visibility = View.VISIBLE

                            // 序列
                            var orderView = checkView.findViewById<TextView>(R.id.tvOrder)
                            orderView.text = itemIndex.toString()

                            // This btnTvChat is looked up inside the row, so it is a different
                            // view from the card-level btnTvChat set earlier.
                            checkView.findViewById<TextView>(R.id.btnTvChat).text = advice.title
                            checkView.findViewById<TextView>(R.id.tvTips).text = advice.content
                        }

                        val recommendationsContainer =
                            helper.getView<LinearLayout>(R.id.llRecommendations)
                        // The list depends only on the test type, not on the risk level.
                        val riskAction: MutableList<String> =
                            HealthTestRepository.getInstance().mapToRecommendations(context, healthCheckType)

                        // Rows are reused by position here too. Rows past the current list are
                        // hidden.
                        for (i in riskAction.size until recommendationsContainer.childCount) {
                            recommendationsContainer.getChildAt(i).visibility = View.GONE
                        }
                        // Example: two strings with four existing rows reuse rows 0 and 1, hide
                        // the divider under row 1 as the last, and leave rows 2 and 3 hidden by
                        // the loop above.
                        riskAction.forEachIndexed { index, i18n ->
                            // 获取当前项的布局
                            var itemView = if (index < recommendationsContainer.childCount) {
                                // 如果已有子项，则复用
                                recommendationsContainer.getChildAt(index)
                            } else {
                                // 如果没有，则 inflate 新布局
                                val inflater = LayoutInflater.from(riskContext)
                                val newView = inflater.inflate(
                                    R.layout.ai_doctor_health_recommentdations_item,
                                    null
                                )
                                recommendationsContainer.addView(
                                    newView,
                                    layoutParams.value
                                )
                                newView
                            }

                            itemView.visibility = View.VISIBLE
                            // 获取 TextView 和其他需要更新的 View
                            val aiBtnDrTv = itemView.findViewById<TextView>(R.id.btnTvView)
                            aiBtnDrTv.text = i18n
                            itemView.tag = i18n
                            var line = itemView.findViewById<View>(R.id.line)
                            // Only the last row drops its divider line.
                            line.visibility =
                                if (index == riskAction.size - 1) View.GONE else View.VISIBLE
                            // A new AnswerClickHandler bound to this delegate and the current item
                            // is attached to the row on every bind, with 600L passed as the
                            // interval.
                            ClickUtils.setDebouncedClickListener(
                                itemView,
                                600L,
                                AnswerClickHandler(this, item)
                            )
                        }
                    }
                }
                // Returned even when the payload or result data is null.
                setOf(R.id.robot, R.id.llIcons) to R.id.resultContainer
            }

            else -> {
                // Any other state shows only the retry label.
                setOf(R.id.tvReTryState) to R.id.tvReTryState
            }
        }

        // Each mapped id is shown exactly when the branch's set contains it.
        for ((id, isVisible) in normalView) {
            helper.setGone(id, isVisible || set.contains(id))
        }

        // The background goes on the id the branch chose.
        helper.setBackgroundRes(visible, R.drawable.bg_default_chat_icon)
    }


}
