package ai

import ai.chat.model.AiAttachedViewModel
import ai.chat.model.deleteHistory
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.aidoctor.ui.AiChatActivity
import com.android.module.aidoctor.ui.AiChatHistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import network.Online
import org.robolectric.Robolectric
import android.content.Context
import android.os.Looper
import app.chat.db.AiChatHelper
import app.chat.model.FaqType
import app.chat.model.ReplyMessageItem
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import com.android.module.torvimex.data.AIChat
import com.android.module.torvimex.model.AiChatViewModel
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The AI chat history: stored chats are listed newest first, and a deleted chat leaves the list;
 * the history screen reopens a past chat in the chat screen.
 */
@RunWith(RobolectricTestRunner::class)
class AiChatHistoryTest {
    private lateinit var context: Context

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        context = app
        // What the app's start sets for code without a context.
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // Replies are asked for only while the device is online.
        Online.connect(app)
        // The chat database outlives each test's application: start from no chats.
        AiChatHelper.database.chatDao.deleteAll()
    }

    private fun await(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    /** Asks one FAQ question in a new chat and waits until its answered chat is stored. */
    private fun storedFaqChat(faq: FaqType): AIChat {
        val vm = AiChatViewModel()
        vm.sendFaqMessage(context, faq)
        await { vm.messages.size == 2 }
        vm.loadReply(context, vm.messages.last() as ReplyMessageItem)
        val id = vm.chat!!.id
        await {
            AiChatHelper.database.chatDao.detachAll()
            AiChatHelper.findRecord(id)?.lastMessageState == 12
        }
        return AiChatHelper.findRecord(id)!!
    }

    @Test
    fun historyListsStoredChatsNewestFirstAndDropsADeletedOne() {
        val first = storedFaqChat(FaqType.FAQ1)
        Thread.sleep(5)
        val second = storedFaqChat(FaqType.FAQ2)

        val history = AiAttachedViewModel()
        history.loadChats()
        await { history.historyList.value?.size == 2 }
        assertEquals(listOf(second.id, first.id), history.historyList.value!!.map { it.id })
        assertEquals(context.getString(bloodpressure.bloodpressureapp.bloodpressuretracker.R.string.ai_faq_a2),
            history.historyList.value!![0].lastMessage)

        runBlocking { deleteHistory(first) }
        history.historyList.value = null
        history.loadChats()
        await { history.historyList.value != null }
        assertEquals(listOf(second.id), history.historyList.value!!.map { it.id })
    }

    @Test
    fun historyScreenReopensAPastChat() {
        val first = storedFaqChat(FaqType.FAQ1)
        Thread.sleep(5)
        storedFaqChat(FaqType.FAQ2)

        val screen = Robolectric.buildActivity(AiChatHistoryActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rv_ai_history)!!
        await { list.adapter?.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(1).findViewById<View>(R.id.cl_chat_item)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(AiChatActivity::class.java.name, opened.component!!.className)
        assertEquals(first.id.toString(), opened.getStringExtra("data"))

        // The chat screen's setup runs a signature check that ends the process here; its reopening
        // of the chat (initData -> the view model's loadChat) is driven behind it.
        val chatScreen = Robolectric.buildActivity(AiChatActivity::class.java, opened).get()
        val vm = AiChatViewModel()
        val job = CoroutineScope(Dispatchers.IO).launch { vm.loadChat(chatScreen, opened.getStringExtra("data")!!.toLong()) }
        await { job.isCompleted }
        assertEquals(first.id, vm.chat!!.id)
        assertEquals(2, vm.messages.size)
        assertEquals(context.getString(R.string.ai_faq_a1), (vm.messages[1] as ReplyMessageItem).message)
    }
}
