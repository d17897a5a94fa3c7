/*
 * Base bottom sheet for the other dialogs. On attach it paints the navigation bar with navBarColor
 * and hides it; on start it opens fully expanded with dragging off; show paints the decor
 * background before showing. dismiss removes an insets listener from contentView when that field
 * is set.
 */
package app.dialog2

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StyleRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.core.view.WindowInsetsControllerCompat
import com.google.android.material.bottomsheet.BottomSheetDialog

open class EdgeToEdgeBottomSheet(
    context: Context,
    @StyleRes themeId: Int
) : BottomSheetDialog(context, themeId) {
    /**
     * The Java setter is renamed because the default name would clash with Dialog's
     * setContentView(View).
     */
    @set:JvmName("setSheetContentView")
    var contentView: View? = null

    /**
     * Read only in onAttachedToWindow, so it has to be changed before the window is attached.
     */
    @ColorRes
    var navBarColor: Int = R.color.bm_28

    override fun dismiss() {
        super.dismiss()
        val view = contentView
        if (view != null) {
            // Errors from removing the listener are printed and do not escape dismiss.
            try {
                ViewCompat.setOnApplyWindowInsetsListener(view, null)
            } catch (err: Throwable) {
                err.printStackTrace()
            }
        }

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        getWindow()?.let { window ->
            window.navigationBarColor = window.context.getColor(navBarColor)
            val decorView = window.decorView

            WindowInsetsControllerCompat(window, decorView).hide(WindowInsetsCompat.Type.navigationBars())
        }
    }


    override fun onStart() {
        super.onStart()
        // Expanded plus non-draggable keeps the user from dragging the sheet down to collapse it.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.isDraggable = false

    }

    override fun show() {
        val window = window
        if (window != null) {
            val contentView: View? = window.decorView
            contentView?.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bm_45))
        }

        // An exception from showing is printed and swallowed, so callers never see a failed show.
        try {
            super.show()
        } catch (e:Exception){
            e.printStackTrace()
        }

    }

}
