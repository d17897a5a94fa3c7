/*
 * Asks the user for a new name, passes it to onConfirm paired with false, then dismisses.
 * Submission rejects blank input and names already in existingItems with a top toast.
 * validateInput, which also runs on each edit through DialogTextWatcher, rejects text over 20
 * characters after cutting the field back to 20.
 */
package app.dialog

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import strings.StringDecoder
import app.notice.TopToast

class NameInputDialog(
  private val activity: android.app.Activity,
  private val existingItems: kotlin.collections.ArrayList<kotlin.Pair<kotlin.String, kotlin.Boolean>>,
  private val onConfirm: (kotlin.Pair<kotlin.String, kotlin.Boolean>) -> kotlin.Unit,
) : app.dialog.InputDialog(activity) {
  companion object {
    fun onSubmit(dialog: app.dialog.NameInputDialog) {
      val text: android.text.Editable? = dialog.findViewById<android.widget.EditText>(R.id.input_et)?.getText()
      val trimmedText: kotlin.String? =
        text
          ?.toString()
          ?.trim()
      val activityContext: android.app.Activity = dialog.activity
      if (trimmedText != null && trimmedText.isNotEmpty()) {
        val pairTrue = kotlin.Pair(trimmedText, true)
        val existingList = dialog.existingItems
        // Pairs compare by value, so a trimmed "Tea" is refused if ("Tea", true) or ("Tea", false)
        // is listed; matching is case-sensitive.
        if (!existingList.contains(pairTrue) && !existingList.contains(kotlin.Pair(trimmedText, false))) {
          // Returns false here only for text over 20 characters; the field is cut back and nothing
          // is confirmed, so the user must submit again.
          if (dialog.validateInput(trimmedText)) {
            val resultPair = kotlin.Pair(trimmedText, false)
            dialog.onConfirm.invoke(resultPair)
            dialog.dismiss()
          }
        } else {
          val window: android.view.Window = activityContext.getWindow()
          val decorView: android.view.ViewGroup =
            window.getDecorView() as android.view.ViewGroup
          val msg: kotlin.String = activityContext.getString(2131886441)
          TopToast.show(
            activityContext,
            decorView,
            msg,
            R.drawable.ic_toast_failed,
            false,
          )
        }
      } else {
        // Reached for empty or whitespace-only text, or when input_et is not found.
        val window: android.view.Window = activityContext.getWindow()
        val decorView: android.view.ViewGroup =
          window.getDecorView() as android.view.ViewGroup
        val msg: kotlin.String = activityContext.getString(2131886439)
        TopToast.show(
          activityContext,
          decorView,
          msg,
          R.drawable.ic_toast_failed,
          false,
        )
      }
    }

    fun dismissDialog(dialog: app.dialog.NameInputDialog) {
      dialog.dismiss()
    }
  }

  fun validateInput(text: kotlin.String?): kotlin.Boolean =
    kotlin.run {
      var result: kotlin.Boolean = true
      if (text == null) {
        result = false
      } else if (text.length > 20) {
        // Cut the input back to 20 characters and tell the user
        val editText: android.widget.EditText? = findViewById(R.id.input_et)
        if (editText != null) {
          // setText fires the text watcher again with the 20-character text, which then passes.
          // Example: 25 typed characters leave the first 20, the caret at the end and a toast.
          editText.setText(text.subSequence(0, 20))
        }
        android.text.Selection.setSelection(findViewById<android.widget.EditText>(R.id.input_et)!!.getText(), 20)
        val window: android.view.Window = activity.getWindow()
        val decorView: android.view.ViewGroup =
          window.getDecorView() as android.view.ViewGroup
        val msg: kotlin.String = activity.getString(2131886899, StringDecoder.decode("", ""))
        TopToast.show(
          activity,
          decorView,
          msg,
          R.drawable.ic_toast_failed,
          false,
        )
        result = false
      }
      result
    }

  /**
   * super is InputDialog.dismiss, so the keyboard is hidden before closing.
   */
  override fun onOutsideTouch() {
    super.dismiss()
  }
}
