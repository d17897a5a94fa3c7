package ai

import ads.nativead.view.ChatItemClickHandler
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.analytics2.CharLimitTextWatcher
import app.chat.model.FaqType
import app.aichat.dialog.ForwardingCallback
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.aidoctor.adapter.AiChatToolsAdapter
import com.android.module.aidoctor.ui.AiChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The chat's input and tool rows. A blank message can't be sent (the send button is off, sending does
 * nothing); text turns it on; past 400 characters the text is cut and a tip says so. Outside
 * English the tool row has the rate tool, which opens the rating sheet.
 */
@RunWith(RobolectricTestRunner::class)
class AiChatInputTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * The chat screen's setup runs a signature check that ends the process under Robolectric: its
     * rows are joined by each test as setupViews joins them, behind the check.
     */
    private fun chatScreen(): AiChatActivity {
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        val chatScreen = Robolectric.buildActivity(AiChatActivity::class.java, Intent(app, AiChatActivity::class.java)).get()
        chatScreen.setContentView(R.layout.activity_ai_chat)
        return chatScreen
    }

    @Test
    fun blankIsRefusedAndLongTextIsCut() {
        val chatScreen = chatScreen()
        val input = chatScreen.findViewById<EditText>(R.id.chat_input)!!
        val send = chatScreen.findViewById<ImageView>(R.id.iv_send)!!
        input.addTextChangedListener(CharLimitTextWatcher(send, ForwardingCallback(chatScreen, 0), input))

        input.setText("   ")
        assertFalse(send.isEnabled)
        chatScreen.sendInputText(input)
        input.setText("")
        chatScreen.sendInputText(input)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(chatScreen.chatViewModel.messages.isEmpty())

        input.setText("Is 128/84 high?")
        assertTrue(send.isEnabled)

        input.setText("a".repeat(401))
        assertEquals(400, input.text.length)
        val tip = chatScreen.findViewById<TextView>(R.id.tv_tip)!!
        assertEquals(View.VISIBLE, tip.visibility)
        assertEquals(app.getString(R.string.input_limit_msg, "400"), tip.text.toString())
    }

    @Test
    fun rateToolOpensTheRatingSheet() {
        val chatScreen = chatScreen()
        val tools = AiChatToolsAdapter(R.layout.item_ai_faq, FaqType.all)
        ChatItemClickHandler(chatScreen).onItemClick(tools, View(app), FaqType.all.indexOf(FaqType.RATE))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
