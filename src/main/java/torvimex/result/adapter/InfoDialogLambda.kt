/*
 * Click handler that shows the adapter's height picker, creating and storing it only for question
 * index 1; other indexes show one made earlier, if any.
 */
package torvimex.result.adapter

import android.view.View
import app.chat.model.HealthTestQuestion
import app.aichat.dialog.HeightPickerDialog

class InfoDialogLambda(
    private val adapter: HealthTestAdapter,
    private val info: HealthTestQuestion,
) : Function1<View, Unit> {
    override fun invoke(v: View) {
        when (info.index) {
            1 -> if (adapter.heightPickerDialog == null) adapter.heightPickerDialog = HeightPickerDialog(adapter.context)
        }
        adapter.heightPickerDialog?.show()
    }
}
