/*
 * Renders the chat as a list of mixed rows: an intro row with a message box, a two-tab row of
 * suggested questions or health checks, sent messages, and replies. Reply layouts are handed to
 * one of four delegates, each created on first need. The screen supplies the items and an
 * AiChatItemListener, and convert passes that listener to the tab styler and to each delegate on
 * every bind. Reply text views report typing progress through onStateChanged, which uses
 * lastTextView, lastHeight and the two armed flags to scroll the list as a reply grows, then
 * clears them when typing ends.
 */
package com.android.module.aidoctor.adapter

import torvimex.result.adapter.ChatRecommendItem
import torvimex.result.adapter.ChatResultDelegate
import torvimex.result.adapter.ChatTabStyler
import torvimex.result.adapter.HealthTestAdapter
import torvimex.result.adapter.RiskResultDelegate
import app.aichat.dialog.AiChatItemListener
import app.aichat.dialog.checkRateInquiryCoroutine
import app.alarm.AppDataPrefs
import app.analytics2.AIEventUtils
import app.analytics2.CharLimitTextWatcher
import app.analytics2.TestSummaries
import app.chat.model.AiChatItem
import app.chat.model.AiChatItem.ChatItemType
import app.chat.model.ChatIntroductionItem
import app.chat.model.FaqType
import app.chat.model.HealthCheckType
import app.chat.model.HealthTestViewData
import app.chat.model.RecommendListItem
import app.chat.model.ReplyMessageItem
import app.chat.model.SendMessageItem
import app.log.Logger
import app.tasks.ItemPostAction
import app.util5.ClickUtils
import app.util5.LocaleUtils
import com.android.module.aidoctor.ui.AiChatActivity
import com.airbnb.lottie.LottieAnimationView
import com.android.module.aidoctor.R
import com.android.module.aidoctor.view.AiDoctorResultTextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * isRlt is fixed for the adapter's life. It mirrors the intro avatar and is passed to every reply
 * delegate it creates.
 */
class AIChatAdapter(
    listData: List<AiChatItem>,
    private val isRlt: Boolean
) : BaseMultiItemQuickAdapter<AiChatItem, BaseViewHolder>(listData),
    AiDoctorResultTextView.TextShowListener {

    /**
     * Each delegate is built the first time a reply of its kind is bound. After that, one instance
     * serves every later row of that kind.
     */
    private var chatResultDelegate: ChatResultDelegate? = null
    private var chatRecommendItem: ChatRecommendItem? = null
    private var healthTestAdapter: HealthTestAdapter? = null
    private var riskResultDelegate: RiskResultDelegate? = null

    /** The chat screen builds the adapter on itself, with an empty list. */
    constructor(activity: AiChatActivity) : this(ArrayList(), LocaleUtils.isRtlLocale())

    /** The reply delegates and the typing view, under the names that the chat screen releases them by. */
    var replyProvider: ChatResultDelegate?
        get() = chatResultDelegate
        set(value) { chatResultDelegate = value }
    var questionProvider: ChatRecommendItem?
        get() = chatRecommendItem
        set(value) { chatRecommendItem = value }
    var healthTestProvider: HealthTestAdapter?
        get() = healthTestAdapter
        set(value) { healthTestAdapter = value }
    var welcomeProvider: RiskResultDelegate?
        get() = riskResultDelegate
        set(value) { riskResultDelegate = value }
    /**
     * Shares its backing field with lastTextView. onStateChanged sets it to the reply view that
     * reported last and clears it when typing ends.
     */
    var resultTextView: AiDoctorResultTextView?
        get() = lastTextView
        set(value) { lastTextView = value }

    /**
     * Full screen width in pixels, taken from the system resources on first use. It is passed to
     * each delegate as the item width.
     */
    val itemWidth by lazy { Resources.getSystem().displayMetrics.widthPixels }
    private val defaultDimension by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.width_150dp)
    }
    /**
     * Parent height of the typing reply at the last progress callback, with 0 meaning no reply is
     * tracked. State 2 compares against it to see whether the reply grew.
     */
    private var lastHeight = 0
    private var lastTextView: AiDoctorResultTextView? = null

    /**
     * Read again on every bind, so a listener replaced later takes effect the next time a row is
     * bound.
     */
    var listener: AiChatItemListener? = null

    /**
     * Extra margin added when state 2 checks whether a reply's bottom has passed the list's
     * bottom.
     */
    private val textHeightOffset by lazy {
        mContext.resources.getDimensionPixelSize(R.dimen.height_15dp)
    }
    /**
     * The branch is chosen by the item's class, not by its type number, and items of any other
     * class bind nothing. Recycled views keep old state, so the branches set both outcomes of each
     * visibility or enabled flag they touch.
     */
    override fun convert(helper: BaseViewHolder, item: AiChatItem?) {

        if (item == null) return

        when {

            /* 聊天 */

            item is ChatIntroductionItem -> {

                val intro = item

                helper.setImageResource(

                    R.id.iv_avatar_ai_chat, intro.avatarRes

                )

                // In a right-to-left locale the avatar is flipped horizontally and tilted
                // slightly.
                if (isRlt) {

                    helper.getView<ImageView>(R.id.iv_avatar_ai_chat).apply {
                        scaleX = -1f
                        rotation = 5.6f
                    }
                }

                helper.setText(R.id.tv_intro_text_ai_chat, intro.introduce)

                val sendView =

                    helper.getView<ImageView>(R.id.send_chat_ai)

                val editText =

                    helper.getView<EditText>(R.id.et_message_input)

                (editText.getTag(R.id.et_message_input) as? CharLimitTextWatcher)
                    ?.let { editText.removeTextChangedListener(it) }
                // The watcher from the previous bind, kept in the tag, was removed just above so
                // rebinding does not stack watchers. Its callback moves the cursor to the end of
                // the text after each change.
                val limitWatcher = CharLimitTextWatcher(
                    sendView, { _: String -> onTextChanged(editText, true) }, editText
                )
                // Storing the watcher under the input's own id lets the next bind find and remove
                // it.
                editText.setTag(R.id.et_message_input, limitWatcher)
                editText.addTextChangedListener(limitWatcher)

                // The button state comes from whatever text the field already holds. Whitespace
                // counts as empty, so "  " leaves the button disabled at alpha 0.3.
                val content =

                    editText.text.trim()

                if (content.isNotEmpty()) {

                    sendView.isEnabled = true
                    sendView.alpha = 1f
                } else {

                    sendView.isEnabled = false
                    sendView.alpha = 0.3f
                }

                // Taps within 600 ms are throttled, and empty input is ignored. The text is copied
                // before the field is cleared, because clearing the Editable would empty the value
                // passed to the listener.
                ClickUtils.setThrottledClickListener(sendView, 600L) {

                    editText.text.let { text ->

                        if (text.isNullOrEmpty()) return@let

                        val txt = text.toString()
                        text.clear()
                        listener?.onSendMessage(txt)
                    }
                }


            }

            /* 推荐集合 */

            item is RecommendListItem -> {

                // A new styler is built on each bind. Row views already held in its faqRows and
                // checkRows lists are reused below, and newly inflated rows are appended to them.
                val tabStyler = ChatTabStyler(mContext).apply {
                    this.listener = this@AIChatAdapter.listener
                }

                val recommend = item

                val container = helper.getView<LinearLayout>(R.id.ll_content_recommend)

                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                // selectedIndex 0 shows the suggested questions. Any other value shows the health
                // check list.
                val isRecommendTab = recommend.selectedIndex == 0

                val eventName = when {
                    isRecommendTab -> "tab_recommend_show"
                    else -> "tab_hc_show"
                }

                // With a ComponentActivity, the show event is recorded on the IO dispatcher in the
                // activity's lifecycle scope. Otherwise it is recorded on the calling thread. The
                // health check tab also sends hc_list_show in both cases.
                if (mContext is ComponentActivity) {

                    val activity = mContext as ComponentActivity

                    activity.lifecycleScope.launch(Dispatchers.IO) {

                        AIEventUtils.recordEvent(activity, eventName, "")
                    }

                    if ("tab_hc_show" == eventName) {

                        AIEventUtils.launchEvent(
                            activity,
                            "hc_list_show",
                            ""
                        )
                    }
                } else {

                    AIEventUtils.recordEvent(mContext, eventName, "")

                    if ("tab_hc_show" == eventName) {

                        AIEventUtils.sendEvent(
                            mContext,
                            "hc_list_show",
                            ""
                        )
                    }
                }

                // The underline span covers the whole subtitle, from 0 to its length.
                if (isRecommendTab) {

                    val content = recommend.subTitle

                    val text = SpannableString(content).also {
                        it.setSpan(
                            UnderlineSpan(),
                            0,
                            content.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                    }

                    helper.setText(R.id.tv_title_tip_recommend, text)

                    helper.addOnClickListener(R.id.tv_title_tip_recommend)

                    // When the list is empty, firstOrNull gives null, which never equals the
                    // container, so the rows get built.
                    val selected = tabStyler.faqRows.value

                    // Rebuild the rows only when they are not already attached to this container
                    if (selected.firstOrNull()?.parent != container) {

                        container.removeAllViews()

                        listOf(

                            FaqType.FAQ1, FaqType.FAQ2, FaqType.FAQ3, FaqType.FAQ4,

                            FaqType.FAQ5

                        ).forEachIndexed { i, faqType ->

                            val view = selected.getOrElse(i) {

                                // Missing rows are inflated and appended in order, so after the
                                // loop index i of the list holds the row for the i-th FAQ type.
                                View.inflate(mContext, R.layout.item_chat_faq, null)

                                    .also(selected::add)
                            }

                            container.addView(view, params)

                            val label = view.findViewById<TextView>(R.id.tv_message_otion)

                            label.text = faqType.getText(mContext)

                            // The click handler reads the FAQ type back from the clicked view's
                            // tag.
                            view.tag = faqType

                            ClickUtils.setThrottledClickListener(view, 600L) {

                                tabStyler.listener?.onFaqClick(it, it.tag as FaqType

                                )

                            }
                        }
                    }
                } else {

                    // Same reuse rule as the FAQ rows, applied to every HealthCheckType value in
                    // declaration order.
                    val unselected = tabStyler.checkRows.value

                    if (unselected.firstOrNull()?.parent != container) {

                        container.removeAllViews()

                        val hcTypes = HealthCheckType.values()

                        hcTypes.forEachIndexed { i, type ->

                            val view = unselected.getOrElse(i) {
                                View.inflate(mContext, R.layout.item_chat_health_check, null)
                                    .also(unselected::add)
                            }

                            container.addView(view, params)

                            val label = view.findViewById<TextView>(R.id.tv_check_title)
                            label.text = mContext.getString(type.nameRes)

                            val summary = view.findViewById<TextView>(R.id.tv_check_summary)
                            summary.text = TestSummaries.buildSummary(mContext, type)

                            view.tag = type

                            // A click reports the tapped view, its health check type from the tag,
                            // and the type of this row's item.
                            ClickUtils.setThrottledClickListener(view, 600L) {
                                tabStyler.listener?.onHealthCheckClick(
                                    it, it.tag as HealthCheckType, item.getType()
                                )
                            }
                        }
                    }
                }

                /* 底部标签 */

                helper.setGone(R.id.tv_title_tip_recommend, isRecommendTab)

                val recommendLabel =
                    helper.getView<LinearLayout>(R.id.ll_title_tip_recommend)
                val recommendTitle = helper.getView<TextView>(R.id.tv_title_tip_recommend_title)
                // Both tab headers are restyled on every bind, and only the selected one gets the
                // active style. Taps on either header reach the adapter's child click listener.
                tabStyler.applyTabStyle(recommendLabel, recommendTitle, isRecommendTab)

                val listLabel = helper.getView<LinearLayout>(R.id.ll_title_tip_list)
                val listTitle = helper.getView<TextView>(R.id.tv_title_tip_list_title)
                tabStyler.applyTabStyle(listLabel, listTitle, !isRecommendTab)

                helper.addOnClickListener(R.id.ll_title_tip_recommend)
                helper.addOnClickListener(R.id.ll_title_tip_list)
            }

            item is SendMessageItem -> {

                val message = item

                helper.setText(R.id.tv_message_content_send_chat, message.message)

                val textView = helper.getView<TextView>(R.id.tv_message_content_send_chat)
                // With BaseViewHolder.setGone, false hides the view. Content types 41, 42 and 43
                // hide the data set group and the bottom buttons. Every other type shows both and
                // registers them for child clicks.
                when (message.contentType) {

                    41, 42, 43 -> {

                        helper.setGone(R.id.ll_message_data_set_group, false)

                        helper.setGone(R.id.ll_bottom_button_group_send_chat, false)
                    }

                    else -> {
                        helper.setGone(R.id.ll_message_data_set_group, true)
                        helper.setGone(R.id.ll_bottom_button_group_send_chat, true)

                        helper.addOnClickListener(R.id.ll_message_data_set_group)
                        helper.addOnClickListener(R.id.ll_bottom_button_group_send_chat)
                    }
                }

                // The risk state group is shown only when rmState is 5.
                if (message.rmState == 5) {

                    helper.setGone(R.id.ll_risk_state_group, true)

                } else {

                    helper.setGone(R.id.ll_risk_state_group, false)
                }

                // Posting runs the action after the text view has been laid out. ItemPostAction
                // also receives this adapter.
                textView.post(ItemPostAction(1, textView, this))
            }

            item is ReplyMessageItem -> {

                val message = item
                // Picks the reply layout delegate by the position of the reply type
                when (message.getType().ordinal) {

                    // Branches go by the enum's ordinal, so reordering ChatItemType's constants
                    // changes which delegate binds a reply. Ordinal 7 binds through
                    // RiskResultDelegate.
                    7 -> {

                        if (riskResultDelegate == null) {
                            riskResultDelegate =
                                RiskResultDelegate(mContext, itemWidth, isRlt)
                        }
                        riskResultDelegate?.listener = listener
                        riskResultDelegate?.bindIcon(helper, message)
                    }

                    5 -> {

                        if (chatRecommendItem == null) {
                            chatRecommendItem =
                                ChatRecommendItem(mContext, itemWidth, isRlt)
                        }
                        chatRecommendItem?.listener = listener
                        chatRecommendItem?.bindIcon(helper, message)
                    }

                    6 -> {

                        if (healthTestAdapter == null) {
                            healthTestAdapter = HealthTestAdapter(
                                mContext,
                                itemWidth,
                                isRlt
                            )
                        }
                        healthTestAdapter?.listener = listener
                        healthTestAdapter?.bindIcon(helper, message)
                    }

                    else -> {

                        if (chatResultDelegate == null) {
                            chatResultDelegate =
                                ChatResultDelegate(mContext, itemWidth, isRlt)
                        }

                        // Unlike the other delegates, which bind through bindIcon, the default one
                        // binds through bindItem and also receives this adapter.
                        chatResultDelegate?.apply {
                            listener = this@AIChatAdapter.listener
                        }?.bindItem(helper, message, this)
                    }
                }

            }

            else -> {}
        }
    }

    /**
     * Stops the typing effect and any Lottie animation on a recycled row so they do not carry over
     * to the reused view. Each lookup is guarded separately, so a layout lacking one view, or a
     * failure, still lets the other cleanup run.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        val baseHolder = holder
        try {
            val tv = baseHolder.getView<View>(R.id.tv_message_content_send_chat)
            (tv as? AiDoctorResultTextView)?.stopTyping()
        } catch (_: Exception) {
        }
        try {
            val animationView = baseHolder.getView<View>(R.id.animation_view)
            (animationView as? LottieAnimationView)?.cancelAnimation()
        } catch (_: Exception) {
        }
        baseHolder.itemView.clearAnimation()
        // The parent's recycling runs last, after the cleanup.
        super.onViewRecycled(baseHolder)
    }

    /**
     * The cursor moves only when isInputLimit is true, and the one caller in this class passes
     * true.
     */
    private fun onTextChanged(
        editText: EditText,
        isInputLimit: Boolean
    ) {

        if (isInputLimit) {
            editText.setSelection(editText.length())
        }
    }

    /**
     * Only views tagged with a ReplyMessageItem are handled, although lastTextView is set for any
     * view. State 1 scrolls to the reply's row and arms both flags. State 2 scrolls as the reply
     * grows. State 3 re-enables sending and clears tracking.
     */
    override fun onStateChanged(state: Int, view: AiDoctorResultTextView) {
        lastTextView = view
        if (view.tag is ReplyMessageItem) {
            when (state) {
                1 -> {
                    listener?.apply {
                        val text = view.text.toString()

                        val msg = view.tag as ReplyMessageItem
                        onTextAction(text, msg)
                    }

                    // Without a ViewGroup parent, state 1 ends after notifying the listener.
                    val parent = view.parent as? ViewGroup ?: return
                    var holderVg = parent
                    // Walk up to the item view that belongs to the RecyclerView
                    while (holderVg.layoutParams !is RecyclerView.LayoutParams) {
                        // Precondition: the view sits inside a RecyclerView item. Otherwise the
                        // walk reaches a parent that is not a ViewGroup and the cast throws.
                        holderVg =
                            holderVg.parent as ViewGroup
                    }
                    val holderPosition =
                        recyclerView?.getChildAdapterPosition(holderVg) ?: RecyclerView.NO_POSITION
                    Logger.instance.log("onTextChange")
                    Logger.instance.log("position: $holderPosition")
                    // Only a valid position scrolls and arms the one-shot flags that state 2
                    // consumes. NO_POSITION (-1) falls outside 0..<itemCount.
                    if (holderPosition in 0..<itemCount) {
                        recyclerView?.scrollToPosition(holderPosition)
                        scrollDownArmed.set(true)
                        scrollUpArmed.set(true)
                    }
                    // Baseline for the first height comparison in state 2.
                    lastHeight = parent.height
                }

                2 -> {
                    listener?.apply {
                        val text = view.text.toString()

                        val msg = view.tag as ReplyMessageItem
                        onTextAction(text, msg)
                    }

                    // Keeps the growing reply inside the visible area while it is typed out
                    if (view.parent is ViewGroup) {
                        val parent = view.parent as ViewGroup
                        // Nothing scrolls unless the parent's height changed since the last
                        // callback.
                        if (lastHeight != parent.height) {
                            val location = IntArray(2)
                            parent.getLocationOnScreen(location)
                            val itemTop = location[1]
                            val itemBottom = parent.height + itemTop
                            // location is reused, so from here location[1] is the list's top, not
                            // the item's.
                            recyclerView.getLocationOnScreen(location)
                            val listBottom = recyclerView.height + location[1]
                            // Example: offset 40, item bottom 1900 and list bottom 1800 give 140.
                            // If the item's top is below the list's bottom and the up flag is
                            // armed, the flag is spent and the full 140 is scrolled. Otherwise
                            // only the growth since last time, |height − lastHeight|, is scrolled.
                            var scrollDistance = textHeightOffset + itemBottom - listBottom
                            if (scrollDistance > 0) {
                                if (itemTop > listBottom && scrollUpArmed.get()) {
                                    scrollUpArmed.set(false)
                                } else {
                                    scrollDistance = Math.abs(parent.height - lastHeight)
                                }
                            } else if (itemBottom < location[1] && scrollDownArmed.get()) {
                                scrollDownArmed.set(false)
                                scrollDistance = -Math.max(location[1] - itemBottom, parent.height)
                            } else {
                                scrollDistance = 0
                            }
                            if (scrollDistance != 0) {
                                recyclerView?.smoothScrollBy(0, scrollDistance)
                            }
                            // Updated only when the height changed.
                            lastHeight = parent.height
                        }
                    }
                }

                3 -> {
                    listener?.apply {
                        val msg = view.tag as ReplyMessageItem
                        // activity and chatAdapter come from the listener. Every reply loses its
                        // annotation flag, and when aiRateState is false a rate check is launched
                        // in the activity's scope.
                        activity.setSendEnabled(true)

                        activity.chatAdapter.data.forEach {
                            if (it is ReplyMessageItem) {
                                it.isNeedMessageAnnotation = false
                            }
                        }

                        //检测是否需要询问评分
                        if (!AppDataPrefs.instance.aiRateState) {
                            activity.lifecycleScope.launch { checkRateInquiryCoroutine(activity) }
                        }
                    }

                    // Clears tracking, so the next reply starts from a zero baseline.
                    lastHeight = 0
                    lastTextView = null
                }
            }
        }
    }

    /**
     * Members with a body are optional no-ops, and implementers must supply the rest.
     */
    interface ChatActionListener {
        fun onReplyClick(
            appCompatTextView: View, reply: ReplyMessageItem
        ) {}

        fun onReplyLongClick(view: View, reply: ReplyMessageItem) {}

        fun onReplyViewBound(helper: BaseViewHolder, reply: ReplyMessageItem) {}

        fun onFaqClick(view: View, faqType: FaqType)

        fun onReplyAction(view: View, reply: ReplyMessageItem, text: String) {}

        fun onHolderChildClick(helper: BaseViewHolder, view: View) {}

        fun onHealthCheckClick(
            view: View,
            type: HealthCheckType,
            chatItemType: ChatItemType
        )

        fun onTextChanged(view: TextView, reply: ReplyMessageItem, data: HealthTestViewData) {}

        fun onItemPosted(viewHolder: BaseViewHolder, view: View?)

        fun onRewardShown(holder: BaseViewHolder?, message: ReplyMessageItem)

        fun onAnswerTextClick(view: TextView, message: ReplyMessageItem, answerData: HealthTestViewData)

        fun onKeepAskingClick(view: View, itemData: ReplyMessageItem, text: String?)

        fun onHealthTestResultClick(view: View, message: ReplyMessageItem)

        fun onHealthTestClick(view: View, message: ReplyMessageItem)

        /** A tap on a health test card's start row starts the test. */
        fun onItemClick(view: View, message: ReplyMessageItem) = onHealthTestClick(view, message)
    }

    /**
     * Maps each item type number to a layout. Types 101 and 103 share item_ai_result.
     */
    init {

        addItemType(

            100,

            R.layout.item_chat_session_intro

        )

        addItemType(

            102,

            R.layout.item_chat_result_recommend

        )

        addItemType(

            101,

            R.layout.item_ai_result

        )

        addItemType(

            103,

            R.layout.item_ai_result

        )

        addItemType(

            104,

            R.layout.item_ai_risk_result

        )

        addItemType(

            105,

            R.layout.item_ai_health_test_ai_result

        )

        addItemType(

            106,

            R.layout.item_chat_send_message

        )

        addItemType(

            107,

            R.layout.item_chat_recommend

        )

    }
    /**
     * After the data is replaced, null or empty input returns at once. Otherwise the list scrolls
     * to the last position unless some item is a ChatIntroductionItem; for example, five items
     * with no intro scroll to position 4.
     */
    override fun setNewData(data: List<AiChatItem>?) {
        super.setNewData(data)
        if (data.isNullOrEmpty()) return

        if (
            !data.none {
                it is ChatIntroductionItem
            }
        ) return

        recyclerView?.scrollToPosition(data.size - 1)
    }

    /**
     * One-shot flags armed in state 1 and spent in state 2. scrollDownArmed gates the single
     * backward jump to an item above the list. scrollUpArmed gates the single full forward scroll
     * to an item below it.
     */
    private val scrollDownArmed = AtomicBoolean(false)

    private val scrollUpArmed = AtomicBoolean(false)
}
