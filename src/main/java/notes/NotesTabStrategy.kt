package notes

import com.android.module.framework.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Tab titles of the notes editor (EditNotesActivity): page 0 edits the blood-pressure notes
 * (TagSelectFragment), page 1 the blood-sugar notes (StoredTagFragment).
 */
class NotesTabStrategy : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) R.string.blood_pressure_aid_blood_pressure else R.string.notes_tab_blood_sugar)
    }
}
