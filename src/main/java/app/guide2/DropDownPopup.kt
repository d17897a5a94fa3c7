/*
 * A full-width, wrap-height popup built from R.layout.popup that closes from its close icon. When
 * shown under an anchor, it moves its arrow image so the arrow's centre sits over the anchor's
 * horizontal centre, mirrored for right-to-left locales. Dismissal runs PopupDismissListener,
 * which clears the activity's root overlay.
 */
package app.guide2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import locale.LocaleUtils
import app.util5.ViewUtils

class DropDownPopup(val context: Context) : PopupWindow(context) {

    init {
        // -2 and -1 are Android's WRAP_CONTENT and MATCH_PARENT values, which showAsDropDown tests
        // when measuring.
        height = -2
        width = -1
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflate = LayoutInflater.from(context).inflate(R.layout.popup, null as ViewGroup?, false)
        val closeView = inflate.findViewById<View>(R.id.iv_close)
        ViewUtils.setClickHandler(closeView) {
            dismiss()
        }
        contentView = inflate
        setOnDismissListener(PopupDismissListener(this))
    }

    override fun showAsDropDown(anchor: View?) {
        // A null anchor shows nothing.
        anchor ?: return
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val contentView = contentView

        val w = width
        val wSpec = if (w == -2) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        val wSize = View.MeasureSpec.getSize(w)

        val h = height
        val hSpec = if (h == -2) View.MeasureSpec.UNSPECIFIED else View.MeasureSpec.EXACTLY
        val hSize = View.MeasureSpec.getSize(h)

        // Content is measured first so the arrow's measuredWidth below is set before it is read.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(wSize, wSpec), View.MeasureSpec.makeMeasureSpec(hSize, hSpec))
        val width = context.resources.displayMetrics.widthPixels
        val isRtl = LocaleUtils.isRtl(context)

        val ivArrow = contentView.findViewById<View>(R.id.iv_arrow)
        val layoutParams = ivArrow.layoutParams as ConstraintLayout.LayoutParams
        val anchorWidth = anchor.width
        val secondMeasuredWidth = ivArrow.measuredWidth
        val halfAnchorWidth = (anchorWidth / 2)
        val halfArrowWidth = (secondMeasuredWidth / 2)

        // Example: anchor at x=100, width 80, arrow width 20, screen 1080. Left-to-right gives
        // 100+40-10=130. Right-to-left gives 1080-100-40-10=930, measured from the right edge.
        layoutParams.marginStart = (if (isRtl) {
            (width - location[0]) - halfAnchorWidth - halfArrowWidth
        } else {
            (location[0] + halfAnchorWidth) - halfArrowWidth
        })
        ivArrow.layoutParams = layoutParams
        // The three-argument overload is called, so this override does not run again; the popup
        // sits dp_12 below the anchor.
        this.showAsDropDown(anchor, 0, this.context.resources.getDimensionPixelOffset(R.dimen.dp_12))
    }
}
