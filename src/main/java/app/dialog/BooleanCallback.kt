package app.dialog

interface BooleanCallback {
  fun onResult(value: kotlin.Boolean)
}
