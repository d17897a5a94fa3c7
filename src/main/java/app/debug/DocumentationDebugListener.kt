package app.debug

import android.app.Activity
import android.view.View
import com.android.module.hr.view.ResultDocumentationNewView

/**
 * The result texts' click while the debug "always show guide" setting is on: the view keeps what
 * it shows ([ResultDocumentationNewView.documentationContent], which its "more" button re-picks),
 * and a click on the texts expands or folds them.
 */
class DocumentationDebugListener(
    private val view: ResultDocumentationNewView,
    activity: Activity,
    data: Any?,
    lines: Array<String>
) : View.OnClickListener {

    init {
        view.documentationContent = ResultDocumentationNewView.DocumentationContent(view, activity, data, lines)
    }

    override fun onClick(v: View?) {
        view.stretched = !view.stretched
        view.refreshContent()
    }
}
