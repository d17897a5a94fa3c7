/*
 * Base for a bottom-anchored input dialog built around the input_et text field, with the soft
 * keyboard managed through the InputMethodManager obtained in init. Touches beyond the window
 * bounds plus the touch slop go to the abstract onOutsideTouch. A layout listener dismisses the
 * dialog when its view moves down by more than dismissThreshold. Focus changes detach that
 * listener, then either post a delayed task with focus or hide the keyboard without it. The init
 * block casts this to NameInputDialog to wire up the field and buttons, so every subclass must be
 * a NameInputDialog.
 */
package app.dialog

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import ads.nativead.view.UiActionTask
import app.ui.actions.ClickActionHandler
import strings.StringDecoder

abstract class InputDialog(
  context: android.app.Activity,
) : android.app.Dialog(context, 2131952015), android.view.View.OnLayoutChangeListener {
  val inputMethodManager: android.view.inputmethod.InputMethodManager

  /**
   * Reused by onLayoutChange: index 1 keeps the view's last screen y so the next call can compare
   * against it.
   */
  val location = kotlin.IntArray(2)

  /**
   * Downward movement in pixels that must be exceeded before onLayoutChange dismisses; at 0 any
   * downward move is enough.
   */
  var dismissThreshold = 0

  override fun dismiss() {
    val editText: android.widget.EditText? = findViewById(R.id.input_et)
    // The !! throws if the layout has no input_et; the keyboard is hidden before the base dismiss
    // runs.
    val windowToken: android.os.IBinder? = editText!!.getWindowToken()
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    super.dismiss()
  }

  final override fun onLayoutChange(
    v: android.view.View,
    left: kotlin.Int,
    top: kotlin.Int,
    right: kotlin.Int,
    bottom: kotlin.Int,
    oldLeft: kotlin.Int,
    oldTop: kotlin.Int,
    oldRight: kotlin.Int,
    oldBottom: kotlin.Int,
  ) {
    kotlin.run {
      // Close the dialog once the view has moved down further than the threshold
      val tmp: kotlin.Int = location[1]
      v.getLocationOnScreen(location)
      val thisHeight: kotlin.Int = location[1]
      // Example: previous y 800, new y 1200, threshold 300 gives a 400 px drop, which exceeds 300
      // and dismisses; an upward move never does.
      if ((tmp < thisHeight) && (thisHeight - tmp > dismissThreshold)) {
        // Calls Dialog.dismiss directly, so the keyboard hiding in this class's override is not
        // run here.
        super<android.app.Dialog>.dismiss()
      }
    }
  }

  final override fun onTouchEvent(event: android.view.MotionEvent): kotlin.Boolean {
    val context = getContext()
    val x: kotlin.Int = event.getX().toInt()
    val y: kotlin.Int = event.getY().toInt()
    val slop: kotlin.Int = android.view.ViewConfiguration.get(context).getScaledWindowTouchSlop()
    val window: android.view.Window? = getWindow()
    if (window != null) {
      val decorView: android.view.View = window.getDecorView()
      // Touch coordinates are relative to the window; with slop 16 and a 1080 px wide decor view,
      // x = 1100 counts as outside but x = 1090 does not.
      if ((x < -slop) || (y < -slop) || (x > decorView.getWidth() + slop) || (y > decorView.getHeight() + slop)) {
        onOutsideTouch()
      }
    } else {
      // With no window there are no bounds to test, so every touch counts as outside.
      onOutsideTouch()
    }
    return super.onTouchEvent(event)
  }

  final override fun onWindowFocusChanged(hasFocus: kotlin.Boolean) {
    super.onWindowFocusChanged(hasFocus)
    if (getWindow() !=
      null
    ) {
      getWindow()!!.getDecorView().removeOnLayoutChangeListener(this)
    }
    if (hasFocus &&
      getWindow() !=
      null
    ) {
      val decorView: android.view.View = getWindow()!!.getDecorView()
      decorView.postDelayed(UiActionTask(this, 1), 100L)
    } else {
      // Without focus the soft keyboard is hidden
      val editText: android.widget.EditText? = findViewById(R.id.input_et)
      val windowToken: android.os.IBinder? = editText!!.getWindowToken()
      inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }
  }

  abstract fun onOutsideTouch()

  init {
    setContentView(2131558688)
    val window = getWindow()
    if (window != null) {
      val layoutParams = window.getAttributes()
      layoutParams.gravity = 80
      layoutParams.width = -1
      window.setAttributes(layoutParams)
      window.setWindowAnimations(2131952789)
      window.setDimAmount(0.0f)
      window.clearFlags(2)
      window.getDecorView().setPadding(0, 0, 0, 0)
      window.setBackgroundDrawableResource(android.R.color.transparent)
    }
    setCancelable(true)
    // Dialog itself ignores outside touches; onTouchEvent reports them to onOutsideTouch instead.
    setCanceledOnTouchOutside(false)
    val systemService = context.getSystemService(StringDecoder.decode("", ""))
    inputMethodManager = systemService as android.view.inputmethod.InputMethodManager
    val dialog: app.dialog.NameInputDialog = this as app.dialog.NameInputDialog
    val editText: android.widget.EditText? = dialog.findViewById(R.id.input_et)
    if (editText != null) {
      editText.requestFocus()
    }
    val editText2: android.widget.EditText? =
      dialog.findViewById(
        R.id.input_et,
      )
    if (editText2 != null) {
      editText2.setFocusable(true)
    }
    val editText3: android.widget.EditText? =
      dialog.findViewById(
        R.id.input_et,
      )
    if (editText3 != null) {
      editText3.addTextChangedListener(app.dialog.DialogTextWatcher(dialog))
    }
    val editText4: android.widget.EditText? =
      dialog.findViewById(
        R.id.input_et,
      )
    if (editText4 != null) {
      editText4.setOnEditorActionListener(app.dialog.EnterKeyListener(dialog))
    }
    dialog.findViewById<android.view.View>(
      2131361889,
    )?.setOnClickListener(
      android.view.View.OnClickListener { app.dialog.NameInputDialog.onSubmit(dialog) },
    )
    dialog.findViewById<android.view.View>(
      2131361848,
    )?.setOnClickListener(
      ClickActionHandler(
        dialog,
        2,
      ),
    )
  }
}
