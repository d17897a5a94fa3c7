package screens

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.alarm.KnowledgeItem
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.MainActivity
import bsui.NoOpKnowledgeInfoListener
import com.android.module.framework.R
import com.android.module.framework.view.KnowledgeInfoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The knowledge cards of the result screens (KnowledgeInfoView on the BS and HR results): each
 * card's title is read off the main thread (KnowledgeCardConvertCoroutine) and then shown. The
 * result screens' setup runs a signature check first, so the view is driven as that setup drives it.
 * A card's tap opens the main screen's knowledge tab by its action.
 */
@RunWith(RobolectricTestRunner::class)
class ResultKnowledgeCardsTest {

    @Test
    fun eachCardShowsItsArticlesTitleAndATapOpensTheMainScreen() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val view = KnowledgeInfoView(activity, null)
        activity.setContentView(view)
        view.onInfoClick = NoOpKnowledgeInfoListener()
        val items = listOf(KnowledgeItem.KNOWLEDGE_1, KnowledgeItem.KNOWLEDGE_2)
        view.setKnowledgeList(activity, items)
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)

        val list = view.findViewById<RecyclerView>(R.id.rv_knowledge)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title) }
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (titles.all { it.text.isNotEmpty() }) break
            Thread.sleep(20)
        }
        assertEquals(items.map { it.getText(activity) }, titles.map { it.text.toString() })

        list.getChildAt(0).performClick()
        ShadowLooper.idleMainLooper()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(1, started.getIntExtra("page", -1))
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(started, 0)!!.activityInfo.name)
    }
}
