package actions

import app.glucose.RangeInputHelper

/** Click actions picked by [kind]: 2 closes the open target range dialog. */
class IndexedAction(val kind: Int) : (Any?) -> Unit {
    override fun invoke(view: Any?) {
        when (kind) {
            2 -> RangeInputHelper.dialog?.dismiss()
        }
    }
}
