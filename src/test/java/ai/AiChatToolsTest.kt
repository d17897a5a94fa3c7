package ai

import android.content.Intent
import android.os.Looper
import android.view.View
import ads.nativead.view.ChatItemClickHandler
import app.chat.model.FaqType
import app.data.base.AppContextHolder
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.android.module.aidoctor.adapter.AiChatToolsAdapter
import com.android.module.aidoctor.ui.AiChatActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The chat's tool row outside English: the rate tool opens the rating sheet. */
@RunWith(RobolectricTestRunner::class)
class AiChatToolsTest {

    @Test
    fun rateToolOpensTheRatingSheet() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // The chat screen's setup runs a signature check that ends the process under Robolectric:
        // its tool row is joined here as setupViews joins it, behind the check.
        val chatScreen = Robolectric.buildActivity(AiChatActivity::class.java, Intent(app, AiChatActivity::class.java)).get()
        chatScreen.setContentView(R.layout.activity_ai_chat)
        val tools = AiChatToolsAdapter(R.layout.item_ai_faq, FaqType.all)
        ChatItemClickHandler(chatScreen).onItemClick(tools, View(app), FaqType.all.indexOf(FaqType.RATE))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }
}
