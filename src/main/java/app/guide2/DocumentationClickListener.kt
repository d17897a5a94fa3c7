/*
 * Handles a click in one of two modes chosen by type. For 0 it builds title, item, subtitle and
 * possibly note texts from the HRV result and passes them with the content's lines to a
 * ResultDocumentationNewView. For any other value it marks an AgreementDialog as agreed and
 * dismisses it. target must match the mode, since each branch casts it and a mismatch throws
 * ClassCastException.
 */
package app.guide2

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import app.dialog2.AgreementDialog
import app.hrv.HRVData
import app.measure2.RatingFormatter
import app.measure.HeartRateResultActivity
import app.scoring.RangeTables
import app.scoring.extractIndex
import app.support.HrvResultLoader
import com.android.module.hr.view.ResultDocumentationNewView

/**
 * type = 0: ResultDocumentationNewView interaction
 * any other type: AgreementDialog dismiss
 */
class DocumentationClickListener(
    val target: KeyEvent.Callback,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val documentation = target as ResultDocumentationNewView
                val content = documentation.documentationContent
                // With no documentation content the click does nothing.
                if (content != null) {
                    documentation.lockState
                    val textView = v as TextView
                    val index = (content.data as HRVData).extractIndex()
                    val activity = content.activity as HeartRateResultActivity
                    val lvl: Int = RatingFormatter.toLevel(index)
                    // The !! throws if the holder is empty, so a loader must be registered before
                    // this click can fire.
                    val result = HrvResultLoader.holder.get()!!.getResult(activity)
                    val textList = arrayListOf<String>()
                    // Each text lookup gets its own randomFlag() result, so the four texts need
                    // not share one flag value.
                    textList.add(RangeTables.getTitleText(result, RangeTables.randomFlag(), lvl))
                    textList.add(RangeTables.getItemText(result, RangeTables.randomFlag(), lvl))
                    textList.add(RangeTables.getSubtitleText(result, RangeTables.randomFlag(), lvl))
                    // The note is added only when lvl is at least the first entry of level4Range,
                    // so the list holds three or four strings.
                    if (lvl >= RangeTables.level4Range[0]) {
                        textList.add(RangeTables.getNoteText(result, RangeTables.randomFlag(), lvl))
                    }
                    val lines = content.lines as Array<String>
                    val view = content.view as ResultDocumentationNewView
                    view.setContent(textList, lines)
                }
            }
            else -> {
                val dialog = target as AgreementDialog
                dialog.agreed = true
                dialog.dismiss()
            }
        }
    }
}
