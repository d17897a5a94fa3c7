package app.dialog

import androidx.annotation.StringRes

fun createAlertDialog(
  context: android.content.Context,
  callback: app.dialog.BooleanCallback,
  @StringRes title: kotlin.Int? = null,
  @StringRes message: kotlin.Int? = null,
  messageString: kotlin.String? = null,
  @StringRes positiveButton: kotlin.Int,
  @StringRes negativeButton: kotlin.Int? = null,
): app.dialog.AlertDialogBuilder? =
  try {
    val builder: app.dialog.AlertDialogBuilder =
      app.dialog.AlertDialogBuilder(context)
    val alertController: androidx.appcompat.app.AlertController.AlertParams =
      builder.params
    if (title != null) {
      alertController.d = alertController.mContext.getText(title)
    }
    if (message != null) {
      alertController.f = alertController.mContext.getText(message)
    }
    if (messageString != null) {
      alertController.f = messageString
    }
    builder.setPositiveButton(
      positiveButton,
      app.dialog.PositiveClickListener(callback),
    )
    if (negativeButton != null) {
      builder.setNegativeButton(
        negativeButton,
        app.dialog.NegativeClickListener(callback),
      )
    }
    builder
  } catch (e: kotlin.Exception) {
    e.printStackTrace()
    null
  }
