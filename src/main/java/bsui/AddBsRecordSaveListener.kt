/*
 * Takes a photo list, notes whether it is non-empty, keeps it, and stores it in the record's user
 * tag as a JSON array string.
 */
package bsui

import com.android.module.bs.ui.AddBsRecordActivity
import app.util3.ListUtils
import org.json.JSONArray

class AddBsRecordSaveListener(val activity: AddBsRecordActivity) : (Boolean, List<String>) -> Unit {
    override fun invoke(p1: Boolean, p2: List<String>) {
        activity.hasPhotos = ListUtils.isNonEmpty(p2)
        activity.photos = p2
        activity.record.userTag = JSONArray().apply {
            p2.forEach { put(it) }
        }.toString()
    }
}
