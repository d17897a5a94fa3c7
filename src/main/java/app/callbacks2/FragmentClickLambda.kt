package app.callbacks2

import android.view.View
import base.BaseFragment

/**
 * A click on a tracker page's button: kind 2 is the measure button, which goes to the page's
 * [BaseFragment.onMeasureClick].
 */
class FragmentClickLambda(
    val fragment: BaseFragment,
    val kind: Int,
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            2 -> fragment.onMeasureClick()
        }
    }
}
