/*
 * Builds a StyledDialogBuilder from an optional title and message, a required positive button and
 * an optional negative one. Both buttons report to one BooleanCallback through separate listener
 * wrappers. Any exception during building is printed and null is returned, so callers must handle
 * a missing builder.
 */
@file:JvmName("AlertDialogsKt")

package app.dialog

import androidx.annotation.StringRes

fun createAlertDialog(
  context: android.content.Context,
  callback: app.dialog.BooleanCallback,
  @StringRes title: kotlin.Int? = null,
  @StringRes message: kotlin.Int? = null,
  messageString: kotlin.String? = null,
  @StringRes positiveButtonTextId: kotlin.Int,
  @StringRes negativeButtonTextId: kotlin.Int? = null,
): app.dialog.StyledDialogBuilder? =
  try {
    val builder: app.dialog.StyledDialogBuilder =
      app.dialog.StyledDialogBuilder(context)
    if (title != null) {
      builder.setTitle(title)
    }
    if (message != null) {
      builder.setMessage(message)
    }
    // Runs after the resource message, so when both are given this text is the last one set.
    if (messageString != null) {
      builder.setMessage(messageString)
    }
    builder.setPositiveButton(
      positiveButtonTextId,
      app.dialog.PositiveClickListener(callback),
    )
    if (negativeButtonTextId != null) {
      builder.setNegativeButton(
        negativeButtonTextId,
        app.dialog.NegativeClickListener(callback),
      )
    }
    builder
  } catch (e: kotlin.Exception) {
    e.printStackTrace()
    null
  }
