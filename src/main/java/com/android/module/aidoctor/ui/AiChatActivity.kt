/*
 * Runs an AI chat screen: a RecyclerView of send/reply pairs backed by AiChatViewModel, a
 * horizontal row of FAQ tools, a text input with a send button, and a dialog that introduces a
 * health test. initData and onNewIntent read the chat type and data from saved state or intent
 * extras and pass them to refreshNotifyAll. That method either rebuilds a chat from AiChatHelper
 * using ids left in AppLog's trace fields, or creates, starts or loads a chat according to
 * MessageType. setupViews wires the listeners and launches the coroutines that collect the chat
 * list and events. selectedReply and selectedPosition track the reply being loaded;
 * selectDefaultReply picks one and resets the state of the other replies to 0.
 */
package com.android.module.aidoctor.ui

import app.ads5.RewardChatAd
import app.aichat.dialog.AiChatDialog
import app.aichat.dialog.AiChatFaqDialog
import app.aichat.dialog.collectEvents
import app.aichat.dialog.ChatLayoutListener
import app.aichat.dialog.collectChatList
import app.aichat.dialog.AiChatItemListener
import app.aichat.dialog.ChatScrollListener
import app.aichat.dialog.DismissAndInvokeAction
import app.aichat.dialog.ForwardingCallback
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import applog.AppLog
import app.base2.NavigationBaseMainActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import app.util5.ClickUtils
import app.util3.ListUtils
import com.android.module.aidoctor.R
import com.android.module.aidoctor.adapter.AIChatAdapter
import com.android.module.aidoctor.adapter.AiChatToolsAdapter
import com.android.module.aidoctor.databinding.ActivityAiChatBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.chat.db.AiChatHelper
import signature.SignatureCheck as SignatureChecker
import app.chat.ChatItemClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.util5.LocaleUtils
import ads.nativead.view.ChatItemClickHandler
import app.events.ContextHolder
import logging.Logger
import app.chat.model.AiChatItem
import app.chat.model.MessageType
import app.chat.model.ChatIntroductionItem
import model.ChatTopic
import app.chat.model.FaqType
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import app.util.ConnectionInfo
import receiver.NetworkChangeReceiver
import app.support.SystemBars
import signature.SignatureCheck as SignatureGuard
import app.analytics2.AIEventUtils
import app.analytics2.CharLimitTextWatcher
import com.android.module.torvimex.model.AiChatViewModel
import ai.chat.model.ChatShareViewModel
import ai.chat.model.HighlightTimerViewModel
import ai.chat.model.DelayedPostRunnable
import ai.chat.model.SendContentComparator
import java.util.Arrays

class AiChatActivity : NavigationBaseMainActivity() {

    /**
     * Bound lazily from the activity's content view by the viewbindingdelegate library.
     */
    val binding: ActivityAiChatBinding by viewBinding(ActivityAiChatBinding::bind)

    /**
     * Lazy, so the system service is looked up on the first keyboard hide, not at construction.
     */
    private val inputMethodManager: InputMethodManager by lazy {
        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Cancelled in finish if it has been set.
     */
    var coroutineJob: Job? = null
    private var scrollListener: ChatScrollListener? = null
    /**
     * Created on first use and bound to rvChat in setupViews, which also adds the footer and the
     * item listeners.
     */
    val chatAdapter: AIChatAdapter by lazy { AIChatAdapter(this) }
    /**
     * Registered in onStart and unregistered in onStop, so connectivity broadcasts arrive only
     * while the screen is started. Each broadcast re-picks the default reply and recomputes the
     * header views from the current adapter data.
     */
    private val networkChangeReceiver: NetworkChangeReceiver by lazy {
        NetworkChangeReceiver {
            lifecycleScope.launch {
                selectDefaultReply()
                updateGroupHeader(chatAdapter.data)
            }
        }
    }
    /**
     * Added to the decor view's tree observer in setupViews.
     */
    private val globalLayoutListener = ChatLayoutListener(this)

    /**
     * When true, the next onStart clears it and reloads the selected reply (only if that reply's
     * state is 5) instead of picking a default reply.
     */
    var pendingRefresh = false

    /** Whether the keyboard was shown at the last layout pass. */
    var shouldAutoScroll = false

    /** The tallest visible frame height seen so far (0: none yet). */
    var retryCount = 0
    /**
     * While true, updateGroupHeader keeps the tools row hidden, even after a reply.
     */
    private var inputBlocked = false
    /**
     * Toggled only by setSendEnabled; sendInputText ignores sends while it is false.
     */
    private var inputEnabled = true

    /** The tools row answers taps only while input is enabled (no reply is being fetched). */
    val isMenuEnabled: Boolean get() = inputEnabled
    /**
     * Adapter index of the selected reply. It is -1 initially, and selectReply can also set -1
     * through indexOf when the reply is not in the list. clearSelection sets 0, and
     * refreshSelectedItems ignores every value below 1.
     */
    var selectedPosition = -1
    var selectedReply: ReplyMessageItem? = null
    /**
     * Copied from AppLog.traceStart in refreshNotifyAll and used as the qaId of the reply to
     * reopen.
     */
    var pendingMessageId = 0L

    /**
     * Checked before resultDialog in onBackPressed, so a showing loading dialog is dismissed
     * first.
     */
    var loadingDialog: AiChatFaqDialog? = null
    /**
     * Created once in showTestResultDialog and reused on later calls.
     */
    var resultDialog: AiChatDialog? = null

    val toolbarMode = 3

    /**
     * All three view models are scoped to this activity through viewModels(), so they outlive
     * configuration changes.
     */
    val chatViewModel: AiChatViewModel by viewModels()
    val testCardViewModel: HighlightTimerViewModel by viewModels()
    val shareViewModel: ChatShareViewModel by viewModels()

    /**
     * Runs on ivLeft taps: it redraws the selected reply row and the row before it, then
     * recomputes the header views from the adapter data.
     */
    fun refreshMessages(activity: AiChatActivity) {
        activity.refreshSelectedItems()
        val items = activity.chatAdapter.data
        activity.updateGroupHeader(items)
    }

    /**
     * Wires the click, text and scroll listeners, fills the tools row, binds the chat adapter, and
     * launches the collectors that feed it. chatViewModel is touched before the lists are bound.
     */
    override fun setupViews() {
        // Signature checks: on even milliseconds only a random-length prefix is compared.
        try {
            val actual = SignatureChecker.getSignature(this).substring(1981, 2012).toByteArray()
            val expected = "a65bb62a19f5ee19c58b7446514f5ee".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureChecker.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureChecker.onCheckFailed()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureChecker.onCheckFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureChecker.onCheckFailed()
        }
        try {
            val actual = SignatureGuard.getSignature(this).substring(2597, 2628).toByteArray()
            val expected = "3830b296d86f63cd0bd86333a8d5e81".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureGuard.random.nextInt(0, actual.size / 2)
                for (i in 0..end) {
                    if (actual[i] != expected[i]) {
                        SignatureGuard.onCheckFailed()
                    }
                }
            } else if (!Arrays.equals(expected, actual)) {
                SignatureGuard.onCheckFailed()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureGuard.onCheckFailed()
        }

        // Every throttled listener in this file uses a 600 ms window, which ignores rapid repeat
        // taps.
        ClickUtils.setThrottledClickListener(binding.ivLeft, 600L) { refreshMessages(this) }

        window.decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        ClickUtils.setThrottledClickListener(binding.viewMask, 600L) {
        }
        ClickUtils.setThrottledClickListener(binding.ivRight, 600L) { startActivity(Intent(this, AiChatHistoryActivity::class.java)) }
        // Creates the view model before the lists are bound.
        chatViewModel
        // Under an English locale the tools row shows four fixed tools in this order; under any
        // other locale it shows FaqType.all.
        val faqTypes = if (LocaleUtils.isEnglish) {
            listOf(
                FaqType.HEALTH_CHECK,
                FaqType.FAQ,
                FaqType.EXPORT,
                FaqType.DELETE
            )
        } else {
            FaqType.all
        }
        val faqAdapter: BaseQuickAdapter<FaqType, BaseViewHolder> =
            AiChatToolsAdapter(R.layout.item_ai_faq, faqTypes)
        // AiChatToolsAdapter reports taps on a tool through the child-click listener.
        faqAdapter.setOnItemChildClickListener(
            ChatItemClickHandler(
                this
            )::onItemClick
        )
        binding.rvTools.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = faqAdapter
        }

        ClickUtils.setThrottledClickListener(binding.ivSend, 600L) { sendInputText(binding.chatInput) }

        val input = binding.chatInput
        val sendButton = binding.ivSend
        input.addTextChangedListener(
            CharLimitTextWatcher(
                sendButton, ForwardingCallback(this, 0), input
            )
        )
        // Sets the button's initial state from the current text, since the watcher reacts only to
        // later edits: enabled at full alpha when the trimmed text is non-empty, otherwise
        // disabled at alpha 0.3.
        if (input.text.trim().isNotEmpty()) {
            sendButton.isEnabled = true
            sendButton.alpha = 1.0f
        } else {
            sendButton.isEnabled = false
            sendButton.alpha = 0.3f
        }
        // The footer is added after the adapter is bound to rvChat.
        chatAdapter.bindToRecyclerView(binding.rvChat)
        chatAdapter.addFooterView(
            View.inflate(
                this,
                R.layout.view_chat_footer,
                null as ViewGroup?
            )
        )
        // Taps on child views inside chat rows go to ChatItemClickListener; other row callbacks go
        // to the AiChatItemListener set on the next line.
        chatAdapter.setOnItemChildClickListener(
            ChatItemClickListener(
                this, 2
            )
        )
        chatAdapter.listener = AiChatItemListener(this)
        // Both collectors run in lifecycleScope, so they are cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            collectChatList()
        }

        lifecycleScope.launch {
            collectEvents()
        }
        // Kept in a field so finish can remove it from rvChat.
        val listener = ChatScrollListener(this)
        scrollListener = listener
        binding.rvChat.addOnScrollListener(listener)
    }

    /**
     * Shows viewMask while input is disabled and disables the input field. isMenuEnabled reads the
     * same flag, so the tools row stops answering taps too.
     */
    fun setSendEnabled(enabled: Boolean) {
        binding.viewMask.isVisible = !enabled
        inputEnabled = enabled
        binding.chatInput.isEnabled = enabled
    }

    /**
     * Puts the text on the clipboard as plain text and shows the copied tip for 1.5 seconds.
     */
    fun copyText(text: String) {
        // Creates the share view model if it does not exist yet.
        shareViewModel
        val clipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(ClipData.newPlainText("label", text))
        showTip(getString(R.string.status_copied))
    }

    /**
     * An empty list returns with every view left as it is. If any item is a ChatIntroductionItem,
     * the group header is shown, the bottom group and divider are hidden, and rvChat is anchored
     * below layout_welcome; otherwise it is anchored below view_top_fillet. Example: [send, reply]
     * with no intro shows groupBottom, anchors rvChat under view_top_fillet, and shows the tools
     * row because the last item is a reply.
     */
    fun updateGroupHeader(items: List<AiChatItem>) {
        if (items.isEmpty()) return
        val hasIntro = items.any { it is ChatIntroductionItem }
        val group = binding.groupBottom
        group.isVisible = !hasIntro
        binding.topDivider.isVisible = !hasIntro
        binding.tvGroupHeader.isVisible = hasIntro
        val margin: ViewGroup.LayoutParams = binding.rvChat.layoutParams
        if (margin is ConstraintLayout.LayoutParams) {
            if (hasIntro) {
                // Layout params are reassigned only when the anchor actually changes, which avoids
                // a layout request on every call.
                if (margin.topToBottom != R.id.layout_welcome) {
                    margin.topToBottom = R.id.layout_welcome
                    binding.rvChat.layoutParams = margin
                }
            } else {
                if (margin.topToBottom != R.id.view_top_fillet) {
                    margin.topToBottom = R.id.view_top_fillet
                    binding.rvChat.layoutParams = margin
                }
            }
        }
        // The tools row shows only when the newest item is a reply and input is not blocked.
        if (items.last() is ReplyMessageItem && !inputBlocked) {
            binding.rvTools.isVisible = true
            return
        }
        binding.rvTools.isVisible = false
    }

    /**
     * Replies in state 12 are excluded. With no current selection, it picks the last reply in
     * state 3, or else the last reply in state 5. Example: active states [3, 5, 0] pick the first
     * reply; the second is reset to 0 and redrawn, and the third is left alone because it is
     * already 0. A reply that is already selected is kept even if its own state is 12, but only
     * while at least one active reply exists.
     */
    fun selectDefaultReply() {
        val viewModel = chatViewModel
        var chosen = selectedReply
        val activeReplies = viewModel.messages.filter {
            it is ReplyMessageItem && it.state != 12
        }
        var result: ReplyMessageItem? = null
        if (ListUtils.isNonEmpty(activeReplies)) {
            if (chosen == null) {
                val visited = activeReplies.filter { it is ReplyMessageItem && it.state == 3 }
                if (ListUtils.isNonEmpty(visited) && visited.lastOrNull() != null) {
                    chosen = visited.last() as ReplyMessageItem
                } else {
                    val animated = activeReplies.filter { it is ReplyMessageItem && it.state == 5 }
                    chosen = if (animated.isNotEmpty() && animated.lastOrNull() != null) {
                        animated.last() as ReplyMessageItem
                    } else {
                        null
                    }
                }
            }

            // With no chosen reply, no state is reset and nothing is loaded.
            if (chosen != null) {
                val changed = ArrayList<ReplyMessageItem>()
                for (item in activeReplies) {
                    if (item != chosen && item is ReplyMessageItem && item.state != 0) {
                        changed.add(item)
                        viewModel.setMessageState(item, 0)
                    }
                }
                for (item in changed) {
                    val index = chatAdapter.data.indexOf(item)
                    // Index 0 is skipped because the row before the reply is redrawn as well.
                    if (index >= 1 && index < chatAdapter.data.size) {
                        chatAdapter.refreshNotifyItemChanged(index - 1)
                        chatAdapter.refreshNotifyItemChanged(index)
                    }
                }
            }
            result = chosen
        }
        if (result != null) {
            selectReply(result)
        }
    }

    /**
     * Marks the test as started (state 1), attaches it to the reply and logs the click. It then
     * redraws the matching row by qaId and, after shortDelay, posts a DelayedPostRunnable for that
     * row. A reply not found in the adapter is updated but nothing is redrawn or posted.
     */
    fun startHealthTest(testData: HealthTestViewData, replyMessage: ReplyMessageItem) {
        // Creates the view model if it does not exist yet.
        chatViewModel
        testData.state = 1
        replyMessage.payload = testData
        trackHealthTestClick("starttest_click", replyMessage)
        val index = chatAdapter.data.indexOfFirst { it is ReplyMessageItem && it.qaId == replyMessage.qaId }
        if (index >= 0) {
            chatAdapter.refreshNotifyItemChanged(index)
            val timerViewModel = testCardViewModel
            val recyclerView = binding.rvChat
            // Nothing is posted once the timer view model is cleared or rvChat has no adapter.
            if (recyclerView.adapter != null && !timerViewModel.cleared) {
                recyclerView.postDelayed(
                    DelayedPostRunnable(timerViewModel, recyclerView, index),
                    timerViewModel.shortDelay
                )
            }
        }
    }

    /** Keeps the row of the question just answered in view. */
    fun showPopUpItemClick(holder: BaseViewHolder) {
        // A holder that is no longer bound reports a negative position and is skipped; otherwise
        // the runnable runs at once instead of being posted.
        val position = holder.adapterPosition
        if (position >= 0) {
            DelayedPostRunnable(testCardViewModel, binding.rvChat, position).run()
        }
    }

    /**
     * Redraws the selected row and the row before it; positions 0 and -1 are ignored, so position
     * - 1 is never negative.
     */
    fun refreshSelectedItems() {
        val position = selectedPosition
        if (position > 0) {
            refreshItemAt(position)
            refreshItemAt(selectedPosition - 1)
        }
    }

    /**
     * Any exception from notifying the adapter is logged rather than thrown.
     */
    fun refreshItemAt(position: Int) {
        try {
            chatAdapter.notifyItemChanged(position)
        } catch (e: Exception) {
            Logger.e(e, "Error refreshing position $position")
        }
    }

    /**
     * The position comes from indexOf, so a reply that is not in the adapter leaves
     * selectedPosition at -1 while the reply is still loaded.
     */
    fun selectReply(replyItem: ReplyMessageItem) {
        selectedPosition = chatAdapter.data.indexOf(replyItem)
        selectedReply = replyItem
        chatViewModel.loadReply(this, replyItem)
    }

    /**
     * Setting 0 rather than -1 still makes refreshSelectedItems skip the redraw.
     */
    fun clearSelection() {
        selectedPosition = 0
        selectedReply = null
    }

    /**
     * Only replies whose payload is HealthTestViewData are logged; the event is sent on the IO
     * dispatcher.
     */
    fun trackHealthTestClick(event: String, replyMessage: ReplyMessageItem) {
        val data = replyMessage.payload
        if (data is HealthTestViewData) {
            val testId = data.resData.testId
            lifecycleScope.launch(Dispatchers.IO) {
                AIEventUtils.sendHealthTestEvent(this@AiChatActivity, event, testId)
            }
        }
    }

    /**
     * Text that is empty or only whitespace is ignored. Otherwise the trimmed text is sent with
     * the "custom" source, the keyboard is hidden and the field is cleared.
     */
    fun sendInputText(inputEditText: EditText) {
        if (inputEnabled) {
            val text: CharSequence = (inputEditText.text ?: "").trim()
            if (text.length > 0) {
                chatViewModel.sendMessage(this, text.toString(), "custom")
                inputMethodManager.hideSoftInputFromWindow(inputEditText.windowToken, 0)
                inputEditText.setText("")
            }
        }
    }

    /**
     * Fills the reused dialog from the reply and test data and shows it. Titles and texts are
     * resolved through a context wrapped with the reply's language code, but each reference line
     * uses the dialog's own context.
     */
    fun showTestResultDialog(testData: HealthTestViewData, replyMessage: ReplyMessageItem) {
        if (resultDialog == null) {
            resultDialog = AiChatDialog(this)
        }
        inputMethodManager.hideSoftInputFromWindow(binding.chatInput.windowToken, 0)
        val dialog = resultDialog
        if (dialog != null) {
            val resolver: (HealthTestViewData, ReplyMessageItem) -> Unit = { data, reply ->
                startHealthTest(data, reply)
            }
            val localeContext = ContextHolder.wrapWithLocale(dialog.context, replyMessage.languageCode)
            val dialogBinding = dialog.binding
            dialogBinding.tvReply.text = replyMessage.message
            val healthData = testData.resData
            dialogBinding.ivIcon.setImageResource(healthData.iconRes)
            dialogBinding.tvTitle.text =
                localeContext.getString(R.string.health_content_title, healthData.titleNumber.toString())
            val questionCount = healthData.questionCount
            dialogBinding.tvSubtitle.text = localeContext.getString(
                if (questionCount > 1) R.string.health_content_subsubtitle_multiple
                else R.string.health_content_subsubtitle_single,
                questionCount.toString()
            )
            dialogBinding.tvPurpose.text = localeContext.getString(healthData.purposeDescription)
            dialogBinding.tvReferencesTitle.text = localeContext.getString(R.string.health_content_references_title)
            val referenceContainer = dialogBinding.llReferences
            val images = healthData.references
            // Reference rows are only ever added, never removed. Example: with 3 existing rows and
            // 2 references, the third row is hidden and the first two are filled as numbers 1 and
            // 2.
            if (referenceContainer.childCount < images.size) {
                var index = referenceContainer.childCount
                while (index < images.size) {
                    LayoutInflater.from(localeContext)
                        .inflate(R.layout.item_dialog_health_reference, null)
                        .also { child ->
                            referenceContainer.addView(child, dialog.referenceLayoutParams)
                        }
                    index++
                }
            } else if (referenceContainer.childCount > images.size) {
                var index = images.size
                while (index < referenceContainer.childCount) {
                    referenceContainer.getChildAt(index).isVisible = false
                    index++
                }
            }
            // Reference numbers start at 1 and are formatted in base 10.
            for ((index, text) in images.withIndex()) {
                val number = index + 1
                if (index < referenceContainer.childCount) {
                    val child = referenceContainer.getChildAt(index)
                    child.isVisible = true
                    child.findViewById<TextView>(R.id.tv_dialog_health_reference).text =
                        dialog.context.getString(
                            R.string.health_content_references_content,
                            number.toString(10),
                            text
                        )
                }
            }
            // The start button carries the reply as its tag. Its throttled action receives the
            // dialog, the resolver that calls startHealthTest, the test data and the reply.
            dialogBinding.btnStart.apply {
                tag = replyMessage
                ClickUtils.setThrottledClickListener(this, 600L, DismissAndInvokeAction(dialog, resolver, testData, replyMessage))
            }
            // The dialog is reused, so its scroll position is reset to the top before each show.
            dialogBinding.scrollView.scrollTo(0, 0)
            dialog.show()
        }
    }

    /**
     * Shows the message, then hides the tip 1500 ms later.
     */
    fun showTip(message: String) {
        binding.tvTip.text = message
        binding.tvTip.visibility = View.VISIBLE
        val textView = binding.tvTip
        textView.postDelayed({
            binding.tvTip.visibility = View.GONE
        }, 1500L)
    }

    /**
     * Does nothing when the bar already has that bottom margin. It reads the params as
     * MarginLayoutParams but writes them as ConstraintLayout.LayoutParams, so the bar must sit in
     * a ConstraintLayout. Returning the margin to 0 reapplies immersive mode.
     */
    fun setBottomMargin(marginBottom: Int) {
        val params = binding.bottomBar.layoutParams as? ViewGroup.MarginLayoutParams
        val currentMargin = params?.bottomMargin ?: 0
        if (currentMargin != marginBottom) {
            val layoutParams = binding.bottomBar.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = marginBottom
            binding.bottomBar.layoutParams = layoutParams
            if (marginBottom == 0) {
                SystemBars.applyImmersiveMode(this)
            }
        }
    }

    /**
     * Clears the ad's activity reference and the AppLog trace ids so that a later open does not
     * restore this reply again. It also cancels the job and detaches the scroll listener.
     */
    override fun finish() {
        RewardChatAd.activity = null
        AppLog.traceStart = 0L
        AppLog.traceEnd = 0L
        AppLog.traceId = 0L
        coroutineJob?.cancel(null)
        scrollListener?.let { binding.rvChat.removeOnScrollListener(it) }
        scrollListener = null
        super.finish()
    }

    /**
     * Only "ai_chat_delete" is handled: when its first argument is a Long equal to the current
     * chat's id, the screen closes. Other ids, missing arguments and non-Long values are ignored.
     */
    override fun onEvent(event: String, vararg args: Any?) {
        when (event) {
            "ai_chat_delete" -> {
                val record = if (args.isEmpty()) null else args[0]
                if (record is Long) {
                    val id = chatViewModel.currentChat?.id
                    if (id != null && id == record) {
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Returns the same event name that onEvent handles.
     */
    override fun getPermissions(): Array<String> {
        return arrayOf("ai_chat_delete")
    }

    /**
     * A showing dialog consumes the back press, and only one dialog is dismissed per press.
     * Otherwise the trace ids are cleared before the default back handling.
     */
    override fun onBackPressed() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog?.dismiss()
            return
        } else if (resultDialog != null && resultDialog!!.isShowing) {
            resultDialog?.dismiss()
            return
        }
        AppLog.traceStart = 0L
        AppLog.traceEnd = 0L
        AppLog.traceId = 0L
        super.onBackPressed()
    }

    /**
     * Clears the annotation flag on every reply, detaches the listeners, dismisses any height
     * picker, releases the result text view, and drops the providers from the adapter before
     * destroying.
     */
    override fun onDestroy() {
        val items = chatAdapter.data
        for (item in items) {
            if (item is ReplyMessageItem) {
                item.isNeedMessageAnnotation = false
            }
        }
        val adapter = chatAdapter
        adapter.replyProvider?.listener = null
        adapter.questionProvider?.listener = null
        adapter.healthTestProvider?.let { provider ->
            provider.listener = null
            provider.heightPickerDialog?.dismiss()
            provider.heightPickerDialog = null
        }
        adapter.welcomeProvider?.let { provider ->
            provider.listener = null
        }
        adapter.listener = null
        adapter.resultTextView?.release()
        adapter.resultTextView = null
        adapter.replyProvider = null
        adapter.questionProvider = null
        adapter.healthTestProvider = null
        adapter.welcomeProvider = null
        super.onDestroy()
    }

    /**
     * Re-runs refreshNotifyAll with the new intent's extras. A missing "data" extra becomes an
     * empty string, which finishes the screen for the title and history types.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // From API 33 the typed overload is used. On older versions a missing extra gives a null
        // type.
        val type = if (Build.VERSION.SDK_INT >= 33)
            intent.getSerializableExtra("detailType", MessageType::class.java)
        else
            intent.getSerializableExtra("detailType") as MessageType?
        val data = intent.getStringExtra("data")
        refreshNotifyAll(type, data ?: "")
    }

    /**
     * The current chat id is saved under "data", and initData treats a non-blank saved "data" as a
     * history chat to reload. "subData" is written only while a reply is selected.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val viewModelState = chatViewModel.currentChatId()
        outState.putString("data", viewModelState)
        if (selectedReply != null) {
            outState.putString("subData", viewModelState)
        }
    }

    /**
     * A pending refresh takes precedence over picking a default reply, and a default reply is
     * picked only while connected. The receiver is registered on every start to pair with the
     * unregister in onStop.
     */
    override fun onStart() {
        super.onStart()
        val isConnected = ConnectionInfo.isConnected(this)
        if (pendingRefresh) {
            pendingRefresh = false
            val reply = selectedReply
            if (reply != null && reply.state == 5) {
                chatViewModel.loadReply(this, reply)
            }
        } else if (isConnected) {
            selectDefaultReply()
        }
        val filter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(networkChangeReceiver, filter)
    }

    override fun onStop() {
        super.onStop()
        ConnectionInfo.isConnected(this)
        unregisterReceiver(networkChangeReceiver)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ai_chat
    }

    /**
     * Saved state takes precedence over the intent. Example: after a restore with saved "data" of
     * "42", the type becomes TYPE_HISTORY and chat 42 is loaded unless it is already the current
     * chat. Chats are preloaded on the IO dispatcher in the view model's scope.
     */
    override fun initData(bundle: Bundle?) {
        chatViewModel.viewModelScope.launch(Dispatchers.IO) {
            AiChatViewModel.preloadChats()
        }
        val data: String?
        val type: MessageType?
        val savedData = bundle?.getString("data")
        if (bundle != null && savedData != null && !savedData.isBlank()) {
            type = MessageType.TYPE_HISTORY
            data = bundle.getString("data")
        } else {
            type = if (Build.VERSION.SDK_INT >= 33)
                intent.getSerializableExtra("detailType", MessageType::class.java)
            else
                intent.getSerializableExtra("detailType") as MessageType?
            data = intent.getStringExtra("data")
        }
        refreshNotifyAll(
            type,
            data ?: ""
        )
    }

    /**
     * Reads AppLog.traceStart as the reply qaId and AppLog.traceId as the chat id. When both are
     * positive and the stored record has that reply, the message list is rebuilt from the record;
     * only states 11 and 12 survive, and every other reply is reset to 0. If the current chat then
     * holds the reply, its replies are refreshed and the reply is selected; otherwise the sending
     * queues are cleared and the chat type decides the next step.
     */
    private fun refreshNotifyAll(chatDetailType: MessageType?, data: String) {
        pendingMessageId = AppLog.traceStart
        lifecycleScope.launch(Dispatchers.IO) {
            AIEventUtils.sendEventActivity(this@AiChatActivity, "chat_show")
        }
        val viewModel = chatViewModel
        val replyId = pendingMessageId
        val chatId = AppLog.traceId
        if (replyId > 0L && chatId > 0L) {
            val chatRecord = AiChatHelper.findRecord(chatId)
            val replyItem = chatRecord?.replyMessages?.firstOrNull { it.qaId == replyId }
            if (chatRecord != null && replyItem != null) {
                viewModel.currentChat = chatRecord
                val messages = viewModel.messages
                messages.clear()
                // Rebuilds the list as send/reply pairs in SendContentComparator order. first
                // throws NoSuchElementException if a send message has no reply with its replyId.
                for (sendItem in chatRecord.sendMessages.sortedWith(SendContentComparator())) {
                    val reply = chatRecord.replyMessages.first { sendItem.qaId == it.qaId }
                    val state = when (reply.state) {
                        11 -> 11
                        12 -> 12
                        else -> 0
                    }
                    AiChatViewModel.linkMessages(reply, sendItem, state)
                    messages.add(sendItem)
                    messages.add(reply)
                }
            }
        }
        // Checks the current chat even when no rebuild happened in this call, so a chat loaded
        // earlier can also match.
        val pendingReply = viewModel.currentChat?.replyMessages?.firstOrNull { it.qaId == replyId }
        if (pendingReply != null) {
            lifecycleScope.launch {
                val restoredViewModel = chatViewModel
                restoredViewModel.viewModelScope.launch {
                    restoredViewModel.refreshReplies()
                }
                selectReply(pendingReply)
            }
        } else {
            with(chatViewModel) {
                sendingCount = 0
                sendingMessages.clear()
                replyingMessages.clear()
            }
            // A null type or any unlisted type finishes the screen.
            when (chatDetailType) {
                MessageType.TYPE_DEFAULT -> {
                    val defaultViewModel = chatViewModel
                    defaultViewModel.viewModelScope.launch {
                        defaultViewModel.createChat(this@AiChatActivity)
                    }
                }
                MessageType.TYPE_TITLE -> {
                    if (data.length > 0) {
                        val titleViewModel = chatViewModel
                        titleViewModel.currentChat = null
                        titleViewModel.retryCount = 0
                        titleViewModel.messages.clear()
                        titleViewModel.startTopicChat(this, ChatTopic.parse(data))
                    } else {
                        finish()
                    }
                }
                MessageType.TYPE_HISTORY -> {
                    if (data.length > 0) {
                        val historyViewModel = chatViewModel
                        // toLong throws NumberFormatException if the data is not numeric.
                        val historyId = data.toLong()
                        historyViewModel.retryCount = 0
                        // A chat that is already current is not loaded again.
                        if (historyViewModel.currentChat?.id != historyId) {
                            historyViewModel.viewModelScope.launch {
                                historyViewModel.loadChat(this@AiChatActivity, historyId)
                            }
                        }
                    } else {
                        finish()
                    }
                }
                else -> finish()
            }
        }
        // The trace ids are consumed once and then cleared, so a later call does not reuse them.
        AppLog.traceStart = 0L
        AppLog.traceEnd = 0L
        AppLog.traceId = 0L
    }

    companion object {
        /**
         * Logs the click event twice: once on the IO dispatcher through sendEventActivity, and
         * once synchronously through recordEvent. It then starts the activity with the type,
         * source page and data as extras.
         */
        fun start(activity: ComponentActivity, chatDetailType: MessageType?, pageFrom: String?, data: String?) {
            activity.lifecycleScope.launch(Dispatchers.IO) {
                AIEventUtils.sendEventActivity(activity, "torvimex_click")
            }
            AIEventUtils.recordEvent(activity, "torvimex_click", "")
            val intent = Intent(activity, AiChatActivity::class.java)
            intent.putExtra("detailType", chatDetailType)
            intent.putExtra("page_from", pageFrom)
            intent.putExtra("data", data)
            activity.startActivity(intent)
        }
    }
}
