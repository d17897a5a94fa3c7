/*
 * Builds a two-chip EditAddNotesAdapter inside a RecyclerView on a plain AppCompatActivity, then
 * presses the second chip's delete icon twice. The first dialog is answered with its negative
 * button and the adapter's data must stay at two pairs. The second dialog's positive button must
 * be labelled with the confirm_action string, and pressing it must leave only the first pair. The
 * main looper is idled after each click so that layout and dialog callbacks have run before the
 * data is checked.
 */
package handlers

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.EditAddNotesAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The chip list of the notes editor (EditAddNotesAdapter, whose screen sets it up behind a
 * signature check): a chip's delete button asks first (NoteActionClickListener), and only the
 * dialog's yes removes that chip (RemoveNoteCallback).
 */
@RunWith(RobolectricTestRunner::class)
class NoteChipDeleteTest {

    @Test
    fun deleteAsksFirstAndRemovesTheChipOnYesOnly() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Gives the activity the app theme before the adapter inflates chip rows and the
        // AlertDialog is built.
        activity.setTheme(R.style.AppTheme)
        // Two note pairs; the assertions only check which whole pair is gone, not what the Boolean
        // means.
        val adapter = EditAddNotesAdapter(activity, mutableListOf("a" to false, "b" to true))
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        // The 400×800 size gives the list room to lay out and bind both rows, so getChildAt(1) has
        // a view.
        activity.setContentView(FrameLayout(activity).apply { addView(list, 400, 800) })
        // Runs the pending layout so both chips are bound before any click.
        ShadowLooper.idleMainLooper()

        // Child 1 is the "b" chip.
        list.getChildAt(1).findViewById<View>(R.id.ac_iv_delete).performClick()
        val first = ShadowDialog.getLatestDialog() as AlertDialog
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, adapter.data.size)

        // Still the "b" chip, since the negative answer removed nothing.
        list.getChildAt(1).findViewById<View>(R.id.ac_iv_delete).performClick()
        val second = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.confirm_action), second.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Only "b" to true is gone; the "a" pair remains unchanged and in place.
        assertEquals(listOf("a" to false), adapter.data)
    }
}
