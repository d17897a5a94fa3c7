package ratedialog

import android.app.Dialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.rate.RateStarsView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import ratecallback.RateResultCallback
import rateconfig.RateConfig

/**
 * The rating sheet's views and state: five stars, the picked [rating] (0 = none), the icon,
 * texts and action of the sheet, and the dialog that shows it.
 */
open class RateDialogBase {
    lateinit var iconView: ImageView
    lateinit var actionRow: LinearLayout
    lateinit var actionButton: TextView
    lateinit var titleText: TextView
    lateinit var messageText: TextView
    lateinit var star1: StarView
    lateinit var star2: StarView
    lateinit var star3: StarView
    lateinit var star4: StarView
    lateinit var star5: StarView
    lateinit var dialog: Dialog
    var rating = 0

    val stars: List<StarView> get() = listOf(star1, star2, star3, star4, star5)

    val starSelector = StarSelector(this)

    fun setIcon(resId: Int) {
        iconView.setImageResource(resId)
    }

    /** Lights the stars up to [index] (0-based) and dims the others; -1 dims all. */
    class StarSelector(private val view: RateDialogBase) {
        fun select(index: Int) {
            view.stars.forEachIndexed { i, star ->
                star.setImageResource(if (i <= index) R.drawable.rateus_star_on else R.drawable.rateus_star)
            }
        }
    }

    /** A tap on a star picks its rating and shows the texts for it. */
    class StarClickListener(
        private val view: RateDialogBase,
        private val config: RateConfig,
        private val callback: RateResultCallback,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            view.rating = view.stars.indexOf(v) + 1
            (view as RateStarsView).updateState(config)
        }
    }
}
