package guide

import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import advice.ui.AdviceRepository
import advice.ui.CardListViewModel
import app.data.base.AppContextHolder
import app.fragment.home.BPResultViewModel
import app.util.AppContextProvider
import app.util5.BloodPressureLevel
import bsui.BsResultViewModel
import records.BsStage
import records.GlucoseRecord
import com.android.biz.ExclusiveAdviceFragment
import com.android.module.framework.view.roundview.DJRoundClipConstraintLayout
import kotlinx.coroutines.runBlocking
import locale.LocaleConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * A result screen's advice card (ExclusiveAdviceFragment, which the result layouts hold; the screens
 * themselves end at their signature checks): the advice of the reading's stage, from the bundled
 * advice data, is what the card shows.
 */
@RunWith(RobolectricTestRunner::class)
class AdviceCardsTest {
    private val localeBefore = LocaleConfig.currentLocale

    /** The advice data is read from the current language's folder: English here. */
    @Before
    fun english() {
        LocaleConfig.currentLocale = Locale.ENGLISH
    }

    @After
    fun restore() {
        LocaleConfig.currentLocale = localeBefore
    }

    @Test
    fun bloodPressureResultShowsTheAdviceOfItsStage() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        AdviceRepository.cache.clear()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val card = ExclusiveAdviceFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()

        // BPResultActivity's line: the card's state is the advice of the record's level.
        val high = runBlocking { BPResultViewModel().createExclusiveAdvice(host, BloodPressureLevel.HIGH) }
        assertEquals(1144, high.id)
        ViewModelProvider(host)[CardListViewModel::class.java].cardStateRef.value = high
        shadowOf(Looper.getMainLooper()).idle()

        val rows: LinearLayout = card.binding.bindContainer
        assertEquals("Advice for high blood pressure", (rows.getChildAt(0) as TextView).text.toString())
        val texts = (1 until rows.childCount).flatMap { i -> textsOf(rows.getChildAt(i)) }
        assertTrue(texts.toString(), texts.contains("What it means"))
        assertTrue(texts.toString(), texts.contains("This is placeholder advice for high blood pressure."))
        // The card's round clip: half-round corners turned on after layout take effect at once.
        val clip = card.requireView() as DJRoundClipConstraintLayout
        assertTrue(clip.height > 0)
        clip.halfRoundCorner = true
        assertEquals(clip.height / 2f, clip.cornerRadius, 0f)

        // Another level, another entry; a level the data lacks would give the empty advice.
        val low = runBlocking { BPResultViewModel().createExclusiveAdvice(host, BloodPressureLevel.LOW) }
        assertEquals("Advice for low blood pressure", low.title)
        // Its first section has two paragraphs, so the next header sits at an even position.
        assertEquals(listOf("What it means", "What to do"), low.sections.map { it.title })
    }

    @Test
    fun bloodSugarResultPicksTheAdviceOfItsReadingsStage() {
        val app = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // BSResultActivity's setup (behind its check) loads the result; its card state is this advice.
        val result = BsResultViewModel()
        runBlocking { result.loadResult(GlucoseRecord(400.0, 0)) }
        assertEquals(1149, result.exclusiveAdvice.value!!.id)
        assertEquals("Advice for diabetes blood sugar", result.exclusiveAdvice.value!!.title)
        runBlocking { result.loadResult(GlucoseRecord(20.0, 0)) }
        assertEquals(1150, result.exclusiveAdvice.value!!.id)
        assertEquals(listOf(BsStage.adviceTag(BsStage.STAGE_LOW)), result.exclusiveAdvice.value!!.tags)
    }

    private fun textsOf(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { textsOf(view.getChildAt(it)) }
        else -> emptyList()
    }
}
