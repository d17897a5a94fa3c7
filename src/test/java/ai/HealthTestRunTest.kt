package ai

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.aichat.dialog.AiChatItemListener
import app.analytics2.HealthTestRepository
import app.chat.db.AiHealthDatabase
import app.chat.model.HealthCheckType
import app.chat.model.HealthTestViewData
import app.chat.model.ReplyMessageItem
import app.chat.model.RiskLevel
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.aidoctor.adapter.AIChatAdapter
import com.android.module.aidoctor.ui.AiChatActivity
import com.android.module.torvimex.data.AIHealthTest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The AI health test in the chat list: its card (bound by the chat's own adapter) is answered
 * question by question; "see result" scores it, adds the result to the chat and stores the test.
 */
@RunWith(RobolectricTestRunner::class)
class HealthTestRunTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun idle(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun await(done: () -> Boolean) {
        repeat(200) {
            idle(50)
            if (done()) return
            Thread.sleep(20)
        }
        fail("timed out")
    }

    private fun find(group: ViewGroup, id: Int): View? {
        if (group.id == id && group.isShown) return group
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child.id == id && child.isShown) return child
            if (child is ViewGroup) find(child, id)?.let { return it }
        }
        return null
    }

    @Test
    fun answeringEveryQuestionGivesAStoredResult() {
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // The chat screen's setup runs a signature check that ends the process under Robolectric:
        // the chat list is driven behind it, with the screen's view model, adapter and listener.
        val chatScreen = Robolectric.buildActivity(AiChatActivity::class.java, Intent(app, AiChatActivity::class.java)).get()
        // The screen's own layout, as its setup sets it before the check (the listener scrolls its list).
        chatScreen.setContentView(R.layout.activity_ai_chat)
        val vm = chatScreen.chatViewModel
        vm.sendHealthTest(app, HealthCheckType.HYPERTENSION)
        await { vm.messages.size == 2 }
        val card = vm.messages[1] as ReplyMessageItem
        val test = card.payload as HealthTestViewData
        // The intro sheet's start button (on the chat screen) turns the card to its questions.
        test.state = 1

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host) }
        host.setContentView(list)
        val adapter = AIChatAdapter(chatScreen)
        adapter.listener = AiChatItemListener(chatScreen)
        adapter.bindToRecyclerView(list)
        adapter.setNewData(vm.messages)
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }

        repeat(test.resData.questionCount) {
            layout()
            val answers = find(list, R.id.llQuestionAnswer) as LinearLayout
            // The last answer shown (rows beyond this question's answers are hidden).
            (0 until answers.childCount).map { answers.getChildAt(it) }.last { it.isShown }.performClick()
            idle(700)
        }
        assertEquals(test.resData.questionCount, test.aiHealthTestResult!!.items.size)

        layout()
        find(list, R.id.tvSeeResult)!!.performClick()
        await { vm.messages.size == 4 }
        val result = vm.messages[3] as ReplyMessageItem
        assertEquals(43, result.messageContentType)
        val stored: AIHealthTest = AiHealthDatabase.getInstance(app).dao.loadAll().single { it.messageId == card.qaId }
        assertEquals(test.resData.testId, stored.testId)
        // The last answers score highest: a high risk, named at the top of the result.
        assertEquals(RiskLevel.HIGH, test.aiHealthTestResult!!.level)
        assertTrue(result.message, result.message.startsWith(
            HealthTestRepository.getTestName(app, HealthCheckType.HYPERTENSION, RiskLevel.HIGH)))
    }
}
