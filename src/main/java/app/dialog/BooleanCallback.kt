/*
 * Callback interface with one method that receives a boolean result.
 */
package app.dialog

interface BooleanCallback {
  fun onResult2(result: kotlin.Boolean)
}
