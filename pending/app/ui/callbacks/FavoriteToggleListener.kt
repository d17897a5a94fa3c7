/*
 * Keeps a JSON array of option names stored in DebugSettings in step with a checkbox. Checking the
 * box adds this option's name, unchecking removes it, and the whole list is then turned back into
 * JSON and written to the same setting.
 */
package app.ui.callbacks

import android.widget.CompoundButton
import app.ads5.AdviceState
import app.ads5.JsonStringList
import app.alarm.DebugSettings
import org.json.JSONArray

class FavoriteToggleListener(val option: AdviceState) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        val abKnowledgeTitleUses = DebugSettings.abKnowledgeTitleUse
        val array = JsonStringList.parse(abKnowledgeTitleUses)
        val favoriteList = array.toMutableList()

        // The contains checks keep the name from being added twice, and an event that matches the
        // current state changes nothing but still writes the same JSON back.
        if (!isChecked && favoriteList.contains(option.name)) {
            favoriteList.remove(option.name)
        } else if (isChecked && !favoriteList.contains(option.name)) {
            favoriteList.add(option.name)
        }

        val jsonArray = JSONArray()
        for (item in favoriteList) {
            jsonArray.put(item)
        }
        val json = jsonArray.toString()
        DebugSettings.abKnowledgeTitleUse = json
    }
}
