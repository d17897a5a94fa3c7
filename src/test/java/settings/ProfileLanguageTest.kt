/*
 * Covers two flows. In the first, a language picked on LanguageSetActivity is saved, the app
 * restarts from SplashActivity, and a fresh initLanguages applies the saved language. In the
 * second, the profile's gender and age sheets write AppDataPrefs and refresh the profile's texts.
 * The language page's create is run inside ProcessExit.of, and its list is then filled by running
 * LanguageSetInitCoroutine by hand. LocaleConfig is process-wide, so its state is captured when
 * the test instance is built and put back after each test.
 */
package settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.alarm.AppDataPrefs
import app.base.BaseApplication
import app.data.base.AppContextHolder
import app.ui.actions.LanguageSetInitCoroutine
import app.util.AppContextProvider
import app.util5.ResourceIds
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.LanguageSetActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting.ProfileActivity
import com.peppa.widget.picker.NumberPickerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import locale.LocaleApplier
import locale.LocaleConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import signature.ProcessExit
import java.util.Locale

/** The settings' language page (behind its signature check) and the profile's gender and age sheets. */
@RunWith(RobolectricTestRunner::class)
class ProfileLanguageTest {


    /**
     * A getter, so every use reads the current Robolectric application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private val localeBefore = LocaleConfig.currentLocale
    /**
     * Copied with toList because restoreLocale clears the live list before refilling it. JUnit
     * builds a new instance per test method, so each test restores the state from before that
     * test.
     */
    private val offeredBefore = LocaleConfig.supportedLanguages.toList()

    /** The locale state is process-wide: later test classes get it back as it was. */
    @After
    fun restoreLocale() {
        LocaleConfig.currentLocale = localeBefore
        LocaleConfig.supportedLanguages.clear()
        LocaleConfig.supportedLanguages.addAll(offeredBefore)
    }


    /**
     * A fixed 1080x1920 measure and layout gives a RecyclerView a size, so it binds rows; without
     * it, findViewHolderForAdapterPosition returns null.
     */
    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    @Test
    fun pickedLanguageIsSavedAndTheAppRestartsFromTheSplashInIt() {
        AppContextProvider.application = app
        // Run before the page so that LocaleConfig holds the language list the page shows.
        app.initLanguages() // the app's start (skipped under Robolectric's process name)
        val controller = Robolectric.buildActivity(LanguageSetActivity::class.java)
        // The page's create ends at its exit call; the Trapped result shows the exit was
        // intercepted instead of ending the test JVM.
        assertTrue(ProcessExit.of { controller.create() } is ProcessExit.Trapped)
        val activity = controller.get()
        // Behind the check: the list the page's setup fills.
        val job = @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
        // Fills the list as the page's setup would, off the main thread.
        GlobalScope.launch(Dispatchers.IO) { LanguageSetInitCoroutine(activity)(this) }
        // Waits up to 200 rounds of 10 ms, idling the looper, until the job is done and the
        // adapter is set. On timeout, the assertions below fail.
        repeat(200) { if (!(job.isCompleted && activity.binding.recyclerView.adapter != null)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        val list: RecyclerView = activity.binding.recyclerView
        layout(activity.window.decorView)
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        val current = LocaleApplier.getSelectedIndex(activity)
        val spanish = LocaleConfig.supportedLanguages.indexOf(LocaleConfig.spanish)
        // Spanish must differ from the language in use, otherwise its click would be the
        // do-nothing case.
        assertTrue(current != spanish)
        assertEquals(LocaleConfig.supportedLanguages.size, list.adapter!!.itemCount)

        // The language in use: nothing happens.
        if (current >= 0) {
            // A null result means the click returned without exiting.
            assertNull(ProcessExit.of { row(current).findViewById<View>(R.id.cl_root)!!.performClick() })
            assertNull(shadowOf(app).nextStartedActivity)
        }

        // Spanish's row may lie past the visible rows; scrolling and laying out again binds its
        // holder so row(spanish) finds it.
        list.scrollToPosition(spanish)
        layout(list)
        assertEquals(LocaleConfig.spanish.name, row(spanish).findViewById<TextView>(R.id.tvLanguage)!!.text.toString())
        // Picking a different language saves its index, starts SplashActivity and ends the
        // process, which is trapped here.
        assertTrue(ProcessExit.of { row(spanish).findViewById<View>(R.id.cl_root)!!.performClick() } is ProcessExit.Trapped)
        assertEquals(spanish, LocaleApplier.getLanguage(app))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The new process starts in the saved language.
        LocaleConfig.currentLocale = Locale.ENGLISH
        // The locale was reset to English first, so the "es" result can only come from the saved
        // choice being read back and applied to the app's resources.
        app.initLanguages()
        assertEquals("es", LocaleConfig.currentLocale.language)
        assertEquals("es", app.resources.configuration.locales[0].language)
    }

    @Test
    fun genderAndAgeChosenInTheirSheetsAreKeptAndShown() {
        AppContextProvider.application = app
        AppContextHolder.appContext = app
        // Known starting values, so the changes to gender 2 and age 62 can be seen.
        AppDataPrefs.gender = 0
        AppDataPrefs.age = 30
        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

        // Clicking name_row shows the sheet that holds rv_gender; the latest dialog is that sheet.
        profile.findViewById<View>(R.id.name_row)!!.performClick()
        var sheet = ShadowDialog.getLatestDialog()
        val genders = sheet.findViewById<RecyclerView>(R.id.rv_gender)!!
        layout(genders)
        // Row 2 picks gender 2. bm_6 confirms the choice, which stores it, closes the sheet, and
        // shows the label from ResourceIds.labelFor(2).
        genders.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        sheet.findViewById<View>(R.id.bm_6)!!.performClick()
        assertFalse(sheet.isShowing)
        assertEquals(2, AppDataPrefs.gender)
        assertEquals(profile.getString(ResourceIds.labelFor(2)), profile.findViewById<TextView>(R.id.value_text)!!.text.toString())

        profile.findViewById<View>(R.id.avatar_row)!!.performClick()
        sheet = ShadowDialog.getLatestDialog()
        // Sets the picker's value directly instead of scrolling it; bm_6 then confirms, as in the
        // gender sheet.
        sheet.findViewById<NumberPickerView>(R.id.age_picker)!!.value = 62
        sheet.findViewById<View>(R.id.bm_6)!!.performClick()
        assertFalse(sheet.isShowing)
        assertEquals(62, AppDataPrefs.age)
        assertEquals("62", profile.findViewById<TextView>(R.id.age_text)!!.text.toString())

        // Reopened, the sheets start from the kept values.
        val again = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        // A freshly set up profile reads the age from AppDataPrefs, not from the first screen.
        assertEquals("62", again.findViewById<TextView>(R.id.age_text)!!.text.toString())
    }
}
