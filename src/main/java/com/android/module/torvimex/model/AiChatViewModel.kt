/*
 * Keeps the state of one AI chat screen: the chat items on show, the stored AIChat record and a
 * count of answers still to be asked for. A question enters through addMessagePair, which builds a
 * send item and its reply, creates the chat record on first use and saves it, and updateMessages
 * then places the pair in the shown list. The answer for a reply is asked for through
 * sendMessage(context, reply), which checks the reply in progress, the network and the item's
 * position, sets states, emits codes on eventFlow and calls requestReply. requestReply either asks
 * the server through a MessageSender built on first use, or answers from local FAQ text after a
 * pause. Helper functions outside the class receive this view model and work on its public fields.
 */
package com.android.module.torvimex.model

import android.content.Context
import ai.chat.model.AiBaseViewModel
import ai.chat.model.baseList
import ai.chat.model.HealthCheckPrompt
import ai.chat.model.SendHealthCheckCoroutine
import ai.chat.model.HealthTestCompletedCoroutine
import app.chat.model.AiTestResult
import ai.chat.model.RewardedCoroutine
import app.callbacks2.DispatchLambda
import ai.chat.model.LoadHistoryListCoroutine2
import ai.chat.model.sendHealthTest
import app.chat.model.HealthCheckType
import com.android.module.aidoctor.ui.AiChatActivity
import model.ChatTopic
import ai.chat.model.ReplyListUpdater
import ai.chat.model.addMessage
import ai.chat.model.insertRecord
import ai.chat.model.successMessage
import ai.chat.model.testResultShow
import ai.chat.model.updateList
import app.base.BaseApplication
import app.chat.db.AiChatHelper
import app.chat.model.HealthTestViewData
import androidx.lifecycle.viewModelScope
import api.message.ApiRequestHolder
import api.message.EncryptingInterceptor
import api.message.MessageSender
import app.alarm.AppDataPrefs
import app.analytics2.AIEventUtils
import app.api.AiChatApi
import app.api.ApiConfig
import app.base.AppGlobals
import app.events.ContextHolder
import app.util5.LocaleUtils
import app.util.ConnectionInfo
import com.android.module.aidoctor.api.base.AIMessageReq
import com.android.module.torvimex.data.AIChat
import app.chat.model.SendMessageItem
import app.chat.model.AiChatItem
import app.chat.model.ChatIntroductionItem
import app.chat.model.ChatMessageItem
import app.chat.model.FaqType
import app.chat.model.ReplyMessageItem
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Most fields are public because helpers such as baseList, updateList, addMessage and
 * RewardedCoroutine are handed this instance and read or change them.
 */
class AiChatViewModel : AiBaseViewModel() {
    val sendMessages = mutableListOf<SendMessageItem>()
    /**
     * Lowered by one each time an answer is produced locally: in requestReply's FAQ path and when
     * a completed health test finishes in sendMessage; sendingCount and unlockCount read this same
     * value.
     */
    var pendingCount = 0
    val pendingIds = mutableSetOf<SendMessageItem>()
    /**
     * Created by requestReply on the first server request and reused for every later one.
     */
    private var api: MessageSender? = null
    val messages = mutableListOf<AiChatItem>()
    var isSending = false
    /**
     * Example: a reply at index 25 sends items 5 to 25, 21 in all, as context; one at index 10
     * sends items 0 to 10.
     */
    private val maxHistory = 20
    /**
     * The reply whose answer is being fetched; sendMessage ignores a second request for the same
     * qaId. It is cleared on every failure branch and after a local answer, but not on the server
     * path.
     */
    var pendingReply: ReplyMessageItem? = null
    /**
     * replay = 1, so a collector that subscribes late still receives the last code. Codes emitted
     * here: 2001 request started, 2002 health test done, 1001 no matching item, 1002 bad position,
     * 2004 offline, 2005 no API config.
     */
    val eventFlow = MutableSharedFlow<Int>(replay = 1)
    val eventStateFlow: SharedFlow<Int> = eventFlow.asSharedFlow()
    val resultFlow = MutableSharedFlow<List<AiChatItem>>(replay = 1)
    val resultStateFlow: SharedFlow<List<AiChatItem>> = resultFlow.asSharedFlow()
    /**
     * Raised once per send event, so the first send reports "1" as the chat_send value.
     */
    private var messageCounter = 0
    /**
     * Null until addMessagePair creates a record or currentChat is assigned.
     */
    var chat: AIChat? = null

    /**
     * Empty string while no chat exists.
     */
    val chatId: String get() = chat?.id?.toString() ?: ""

    /** The chat on screen and the send bookkeeping, under the names the chat screen uses. */
    var currentChat: AIChat?
        get() = chat
        set(value) {
            chat = value
        }
    var sendingCount: Int
        get() = pendingCount
        set(value) {
            pendingCount = value
        }
    val sendingMessages: MutableList<SendMessageItem> get() = sendMessages
    val replyingMessages: MutableSet<SendMessageItem> get() = pendingIds
    var retryCount = 0

    /** qaIds of the completed health-test cards already reported as shown. */
    val shownIds = mutableSetOf<Long>()

    /** qaIds of the replies whose reward prompt was already reported as shown. */
    val rewardShownIds = mutableSetOf<Long>()

    /** The answers that may still be asked for without a reward: a reward grants some, each request takes one. */
    val unlockCount: Int get() = pendingCount

    /** Shows the reply in [state] while its reward is being fetched. */
    fun markUnlocking(reply: ReplyMessageItem, state: Int) = setMessageState(reply, state)

    /** Asks for the reply's answer with one of the answers already unlocked. */
    fun consumeUnlock(context: Context, reply: ReplyMessageItem) = loadReply(context, reply)

    /** Asks for the reply's answer again, once a reward unlocked it. */
    fun retryMessage(context: Context, reply: ReplyMessageItem) = loadReply(context, reply)

    /** Resets the replies still waiting for a reward and hands their list positions to [onIndicesReady]. */
    fun getRewarded(onIndicesReady: DispatchLambda) {
        // Runs on viewModelScope's default dispatcher, not on IO.
        viewModelScope.launch { RewardedCoroutine(this@AiChatViewModel, onIndicesReady).run() }
    }

    /** Scores a finished health test and adds its result to the chat; [onComplete] runs once the card shows it is done. */
    fun healthTestCompleted(
        resData: HealthTestViewData,
        reply: ReplyMessageItem,
        context: Context,
        answer: AiTestResult?,
        onComplete: (ReplyMessageItem) -> Unit
    ) {
        // With no answer nothing runs, so onComplete is never called.
        if (answer == null) return
        viewModelScope.launch(Dispatchers.IO) {
            HealthTestCompletedCoroutine(resData, reply, context, answer, this@AiChatViewModel, onComplete).run()
        }
    }

    /** The health check tool: a question and the reply that lists the health tests (type 41, answered on the spot). */
    suspend fun startHealthCheck(context: Context) = SendHealthCheckCoroutine(this, context).run()

    /** Adds the health check's question and its reply [answer] in the prompt's language. */
    fun sendHealthCheck(question: String, answer: String, prompt: HealthCheckPrompt, kind: Int) =
        addMessagePair(question, 41, "", answer) { send, reply ->
            send.languageCode = prompt.language
            // apply runs after both items are built, so the prompt's language replaces the app
            // language that addMessagePair chose for type 41.
            reply.languageCode = prompt.language
        }

    /** A new chat: the introduction and the recommendation list. */
    suspend fun createChat(activity: AiChatActivity) = baseList(this, activity)

    /** Opens the stored chat [chatId]; one no longer stored opens as a new chat. */
    suspend fun loadChat(activity: AiChatActivity, chatId: Long) =
        LoadHistoryListCoroutine2(chatId, activity, this).load()

    /** A chat opened on a topic: the topic is its first question. */
    fun startTopicChat(context: Context, topic: ChatTopic) = sendMessage(context, topic.text, "title")

    /** Adds a health test's question and its test card to the chat. */
    fun sendHealthTest(context: Context, type: HealthCheckType) {
        // The work runs on Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            sendHealthTest(context, type, this@AiChatViewModel)
        }
    }

    fun currentChatId(): String = chatId

    /** Asks for the reply's answer: from the server, or the local FAQ text. */
    fun loadReply(context: Context, reply: ReplyMessageItem) = sendMessage(context, reply)

    /** Shows the current list again. */
    suspend fun refreshReplies() = updateList(this)
    
    /**
     * The matching send item is looked up in messages by qaId; if none is found, only the reply's
     * state changes.
     */
    fun setMessageState(aiChatMessage: ReplyMessageItem, state: Int) {
        aiChatMessage.state = state
        val item = messages.find { it is SendMessageItem && it.qaId == aiChatMessage.qaId } as? SendMessageItem
        item?.rmState = state
    }
    
    /**
     * Records the send event first, then adds and saves a type 31 pair, then shows it.
     */
    fun sendMessage(
        context: Context,
        text: String,
        source: String?,
    ) {
        viewModelScope.launch {
            onSendMessageEvent(context, source)
            val pair = addMessagePair(text)
            updateMessages(pair.first, pair.second)
        }
    }
    
    /**
     * The counter is raised before the launch, so each event keeps its own number even when the
     * events are sent later on IO.
     */
    private fun onSendMessageEvent(ctx: Context, source: String?) {
        val cnt = ++messageCounter
        viewModelScope.launch(Dispatchers.IO) {
            AIEventUtils.sendEvent(ctx, "chat_send", cnt.toString())
            AIEventUtils.sendEvent(ctx, "chat_send_source", source ?: "")
        }
    }
    
    /**
     * Adds a type 21 pair whose reply already holds the FAQ answer in the current app language.
     * The send item's language is the one read before the coroutine starts.
     */
    fun sendFaqMessage(context: Context, faq: FaqType) {
        onSendMessageEvent(context, "faq")
        val lang = LocaleUtils.getLanguage(AppGlobals.appContext)
        viewModelScope.launch {
            val text = faq.getName(context)
            val qaId = faq.getId()
            val ans = FaqType.Companion.get(qaId).getText(context, LocaleUtils.getLanguage(AppGlobals.appContext))
            val pair = addMessagePair(text, 21, qaId, ans) { s, _ ->
                s.setLanguageCode(lang)
            }
            updateMessages(pair.first, pair.second)
        }
    }
    
    fun applyMessageState(
        msg: ReplyMessageItem,
        item: AiChatItem?,
        state: Int,
    ) {
        msg.state = state
        if (item is SendMessageItem) {
            item.rmState = state
        }
    }
    
    /**
     * Replaces an existing pair in place when a send item with the same qaId is already listed;
     * otherwise it appends send then reply. Example: [S1, R1] with a new S1' and R1' gives [S1',
     * R1']; with S2 and R2 it gives [S1, R1, S2, R2].
     */
    fun updateMessages(
        s: SendMessageItem,
        r: ReplyMessageItem,
    ) {
        // The introduction is only shown while the conversation is empty
        if (messages.find { it is ChatIntroductionItem } != null) {
            // If an introduction item is present, the whole list is emptied before the pair is
            // added.
            messages.clear()
        }
        // qaIds are compared by their string form.
        val sIdx = messages.indexOfFirst { it is SendMessageItem && it.qaId.toString() == s.qaId.toString() }
        if (sIdx >= 0) {
            messages.removeAt(sIdx)
            messages.add(sIdx, s)
            // If no reply with this qaId is found, the reply is appended at the end, even though
            // its send item was replaced in place.
            val rIdx = messages.indexOfFirst { it is ReplyMessageItem && it.qaId.toString() == s.qaId.toString() }
            if (rIdx >= 0) {
                messages.removeAt(rIdx)
                messages.add(rIdx, r)
            } else {
                messages.add(r)
            }
        } else {
            messages.add(s)
            messages.add(r)
        }
        viewModelScope.launch {
            try {
                // Any exception from addMessage is caught and dropped; the list change above is
                // already made by then.
                addMessage(this@AiChatViewModel)
            } catch (_: Exception) {
            }
        }
    }
    
    /**
     * Without a chat nothing happens. Otherwise the send and reply lists are copied with the item
     * whose qaId matches swapped in, the last-message fields are set with type 3, and the record
     * is saved on IO.
     */
    fun updateChatHistory(
        item: AiChatItem?,
        r: ReplyMessageItem,
        message: String?,
        time: Long,
    ) {
        chat?.let {
            if (item is SendMessageItem) {
                val sent = ArrayList<SendMessageItem>()
                sent.addAll(it.getSendMessages().map { s -> if (s.qaId == item.qaId) item else s })
                it.setSendMessages(sent)
            }
            val replies = ArrayList<ReplyMessageItem>()
            replies.addAll(it.getReplyMessages().map { m -> if (m.qaId == r.qaId) r else m })
            it.setReplyMessages(replies)
            it.setLastMessage(message)
            it.setLastMessageTime(time)
            it.setLastMessageState(r.getState())
            it.setLastMessageType(3)
            viewModelScope.launch(Dispatchers.IO) {
                insertRecord(it)
            }
        }
    }
    
    /**
     * Type defaults to 31. Only types 21, 41 and 42 get the app language, and only type 41 sets
     * the send item's third argument to the timestamp. Both items are added to the chat record,
     * which is saved on IO with last-message type 2.
     */
    fun addMessagePair(
        text: String,
        type: Int = 31,
        textId: String = "",
        ansText: String = "",
        apply: (SendMessageItem, ReplyMessageItem) -> Unit = { _, _ -> },
    ): Pair<SendMessageItem, ReplyMessageItem> {
        val now = System.currentTimeMillis()
        val ts = System.currentTimeMillis()
        val lang = if (type == 21 || type == 41 || type == 42) {
            LocaleUtils.getLanguage(AppGlobals.appContext)
        } else ""
        
        val send = SendMessageItem(
            text,
            ts,
            if (type == 41) ts else 0L,
            now,
            lang,
            AiChatItem.ChatItemType.CHAT_SEND_TEXT,
            type,
            textId
        )
        // Types 41 and 42 start in state 12, the state the completed health-test branch of
        // sendMessage ends in; the others start in 0.
        val init = if (type == 41 || type == 42) {
            12
        } else {
            0
        }
        val reply = ReplyMessageItem(init, ansText, ts, false, now, lang, "Eva", type)
        send.rmState = init
        // A first message creates the chat: its id is the current time in milliseconds, and age
        // and gender come from AppDataPrefs.
        if (chat == null) {
            val n = System.currentTimeMillis()
            chat = AIChat().apply {
                setId(n)
                setSendMessages(ArrayList())
                setReplyMessages(ArrayList())
                setAge(AppDataPrefs.age)
                setGender(AppDataPrefs.gender)
            }
        }
        // The hook runs after the items are built but before they are added and saved, so whatever
        // it changes is stored.
        apply(send, reply)
        chat?.let {
            it.getSendMessages().add(send)
            it.getReplyMessages().add(reply)
            it.setLastMessage(text)
            it.setLastMessageTime(now)
            it.setLastMessageState(reply.getState())
            it.setLastMessageType(2)
            viewModelScope.launch(Dispatchers.IO) {
                insertRecord(it)
            }
        }
        return Pair(send, reply)
    }
    
    /**
     * Looks for the send item among the ChatMessageItems whose view type is 2 and whose id equals
     * the reply's qaId as a string. That item's index in the filtered list decides how much
     * history goes with the request.
     */
    fun sendMessage(context: Context, aiChatMessage: ReplyMessageItem) {
        viewModelScope.launch {
            // A request for the reply already in progress is dropped.
            if (pendingReply != null && pendingReply!!.qaId == aiChatMessage.qaId) return@launch
            val chatItems = messages.filterIsInstance<ChatMessageItem>()
            val item = chatItems.find {
                it.getViewType() == 2 && it.getId() == aiChatMessage.qaId.toString()
            }
            pendingReply = aiChatMessage
            if (item != null) {
                if (ConnectionInfo.isConnected(context)) {
                    // A completed health test is not sent anywhere: after 2001 it waits 2.1 s,
                    // stamps both items, moves to state 12, lowers pendingCount, saves the chat,
                    // emits 2002 and shows the test result.
                    if (aiChatMessage.getType() == AiChatItem.ChatItemType.CHAT_MESSAGE_HEALTH_TEST_COMPLETED) {
                        applyMessageState(aiChatMessage, item, 3)
                        eventFlow.emit(2001)
                        delay(2100L)
                        val ts = System.currentTimeMillis()
                        aiChatMessage.time = ts
                        if (item is SendMessageItem) {
                            item.sendSuccessTime = ts
                        }
                        applyMessageState(aiChatMessage, item, 12)
                        pendingCount--
                        updateChatHistory(item, aiChatMessage, item.getMessage(), ts)
                        eventFlow.emit(2002)
                        val vd = aiChatMessage.payload
                        if (vd is HealthTestViewData) {
                            viewModelScope.launch {
                                testResultShow(context, vd)
                            }
                        }
                        return@launch
                    }
                    // The window ends at the item itself: subList's end index is exclusive, hence
                    // replyIdx + 1.
                    val replyIdx = chatItems.indexOf(item)
                    if (replyIdx > 0) {
                        // Only the latest maxHistory messages are sent along as context
                        val history = if (replyIdx > maxHistory) {
                            chatItems.subList(replyIdx - maxHistory, replyIdx + 1)
                        } else {
                            chatItems.subList(0, replyIdx + 1)
                        }
                        applyMessageState(aiChatMessage, item, 3)
                        eventFlow.emit(2001)
                        // The send item's contentId makes requestReply choose between the server
                        // and the local FAQ text.
                        val uid = (item as SendMessageItem).contentId
                        requestReply(context, aiChatMessage, history, uid)
                    } else if (replyIdx == 0) {
                        eventFlow.emit(2001)
                        applyMessageState(aiChatMessage, item, 3)
                        val history = arrayListOf(item)
                        val uid = (item as SendMessageItem).contentId
                        requestReply(context, aiChatMessage, history, uid)
                    } else {
                        pendingReply = null
                        eventFlow.emit(1002)
                    }
                } else {
                    // Offline, the reply moves to state 5 and 2004 is emitted; nothing is sent.
                    applyMessageState(aiChatMessage, item, 5)
                    pendingReply = null
                    eventFlow.emit(2004)
                }
            } else {
                // No send item matches the reply's qaId, so 1001 is emitted.
                pendingReply = null
                eventFlow.emit(1001)
            }
        }
    }
    
    /**
     * An empty uid means a server request carrying the history in items; any other uid is treated
     * as a FAQ id and answered locally.
     */
    private suspend fun requestReply(
        context: Context,
        r: ReplyMessageItem,
        items: List<ChatMessageItem>,
        uid: String,
    ) {
        if (uid.isEmpty()) {
            // Missing app id or key are loaded from the application context, or else from
            // ContextHolder; if either is still null, the request ends with 2005.
            if (ApiConfig.appId == null || ApiConfig.appKey == null) {
                if (context.applicationContext is BaseApplication) {
                    ApiConfig.init(context.applicationContext as BaseApplication)
                } else if (ContextHolder.getAppContext() is BaseApplication) {
                    ApiConfig.init(ContextHolder.getAppContext() as BaseApplication)
                }
                if (ApiConfig.appId == null || ApiConfig.appKey == null) {
                    pendingReply = null
                    eventFlow.emit(2005)
                    return
                }
            }
            if (api == null) {
                // Gson converter, 30 s read, write and connect timeouts, and an
                // EncryptingInterceptor on every call.
                val service = Retrofit.Builder()
                    .baseUrl(ApiConfig.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .client(
                        OkHttpClient.Builder()
                            .readTimeout(30L, TimeUnit.SECONDS)
                            .writeTimeout(30L, TimeUnit.SECONDS)
                            .connectTimeout(30L, TimeUnit.SECONDS)
                            .addInterceptor(EncryptingInterceptor(context))
                            .build()
                    )
                    .build()
                    .create(AiChatApi::class.java)
                api = MessageSender(ApiRequestHolder(service))
            }
            // The answer is handed to ReplyListUpdater; pendingReply stays set on this path.
            api!!.sendMessage(context, items, ReplyListUpdater(this, context, r))
            return
        }
        // If the reply has no text, the FAQ text for uid is used: in the current language when no
        // doctor name is set, else in the reply's language.
        var text: String? = r.getMessage()
        if (text.isNullOrEmpty()) {
            text = if (r.doctorName.isEmpty()) {
                FaqType.Companion.get(uid).getText(context, LocaleUtils.getLanguage(AppGlobals.appContext))
            } else {
                FaqType.Companion.get(uid).getText(context, r.languageCode)
            }
        }
        // The local answer arrives after a one second pause, then goes through successMessage as a
        // single type 3 message.
        delay(1000L)
        pendingReply = null
        val res = arrayListOf(AIMessageReq(3, text))
        pendingCount--
        viewModelScope.launch {
            successMessage(res, r, this@AiChatViewModel, 0, context)
        }
    }

    companion object {
        /** Opens the chat database ahead of the first query. */
        @JvmStatic
        fun preloadChats() {
            // Reading the property is enough to open the database; the value is not used.
            AiChatHelper.database
        }

        /** Gives a stored reply and its send item the same state, as a chat is rebuilt. */
        @JvmStatic
        fun linkMessages(reply: ReplyMessageItem, send: SendMessageItem, state: Int) {
            // Both sides receive the same state, as setMessageState does for a live reply.
            reply.state = state
            send.rmState = state
        }

        @JvmStatic
        fun updateMessages(viewModel: AiChatViewModel, send: SendMessageItem, reply: ReplyMessageItem) =
            viewModel.updateMessages(send, reply)
    }
}
