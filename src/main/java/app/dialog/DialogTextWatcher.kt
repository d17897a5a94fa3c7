/*
 * Re-validates the name input on every edit by passing the new text to
 * NameInputDialog.validateInput; the before and after hooks do nothing.
 */
package app.dialog

class DialogTextWatcher(
  private val dialog: app.dialog.NameInputDialog,
) : android.text.TextWatcher {
  override fun beforeTextChanged(
    s: kotlin.CharSequence?,
    start: kotlin.Int,
    count: kotlin.Int,
    after: kotlin.Int,
  ) {
  }

  override fun onTextChanged(
    s: kotlin.CharSequence?,
    start: kotlin.Int,
    before: kotlin.Int,
    count: kotlin.Int,
  ) {
    // The boolean result is ignored; the call matters for its truncation and toast on over-long
    // text.
    dialog.validateInput(s?.toString())
  }

  override fun afterTextChanged(s: android.text.Editable?) {
  }
}
