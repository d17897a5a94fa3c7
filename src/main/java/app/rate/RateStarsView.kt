/*
 * Builds and updates the five-star rate-us sheet. createDialog inflates the layout, binds the
 * views held by RateDialogBase, keeps the action disabled until a star is chosen, gives all five
 * stars one click listener and schedules a star animation. updateState later redraws the icon,
 * texts, star selection and button for the current rating, so it depends on the views that
 * createDialog binds and must run after it. The nested RateBottomDialog hosts the inflated view,
 * forces a primary navigation bar and a transparent status bar, and logs a show event each time it
 * is shown.
 */
package app.rate

import reporting.ErrorReporter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.dialog2.EdgeToEdgeBottomSheet
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.ui.animation.StarAnimationRunnable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rateanim.StarAnimState
import ratecallback.RateResultCallback
import rateconfig.RateConfig
import ratedialog.RateDialogBase

class RateStarsView() : RateDialogBase() {

    /**
     * Kept so that updateState can show the footer text while no star is chosen and hide it
     * afterwards; it is null before createDialog runs or if the layout has no footerText.
     */
    var footerView: View? = null

    fun createDialog(
        context: Context,
        config: RateConfig,
        animState: StarAnimState,
        callback: RateResultCallback
    ): RateBottomDialog {
        val isRtl = config.isRtl
        val contentView: View
        // The dedicated RTL layout is used only for non-compact RTL configs; a compact RTL config
        // reuses the LTR layout and mirrors only the background icon with scaleX -1.
        if (isRtl && !config.isCompact) {
            contentView =
                (LayoutInflater.from(context) as LayoutInflater).inflate(R.layout.rateus_rtl, null)
        } else {
            contentView =
                (LayoutInflater.from(context) as LayoutInflater).inflate(R.layout.rateus, null)
            if (isRtl) {
                contentView.findViewById<ImageView>(R.id.iconBg).scaleX = -1.0f
            }
        }

        val iconCircle = contentView.findViewById<RelativeLayout>(R.id.footerContainer)
        iconView = contentView.findViewById<ImageView>(R.id.iconView)
        val subtitleText = contentView.findViewById<TextView>(R.id.subtitleText)
        actionRow = contentView.findViewById<LinearLayout>(R.id.actionRow)
        actionButton = contentView.findViewById<TextView>(R.id.actionButton)
        titleText = contentView.findViewById<TextView>(R.id.titleText)
        messageText = contentView.findViewById<TextView>(R.id.messageText)

        footerView = contentView.findViewById(R.id.footerText)

        iconView.setImageResource(R.drawable.store_rate_icon)

        messageText.setText(config.message)
        // The action starts disabled and at half opacity; updateState enables it once the rating
        // is nonzero.
        actionButton.isEnabled = false
        actionButton.setAlpha(0.5f)
        actionRow.setAlpha(0.5f)
        this.star1 = contentView.findViewById(R.id.star1)
        this.star2 = contentView.findViewById(R.id.star2)
        this.star3 = contentView.findViewById(R.id.star3)
        this.star4 = contentView.findViewById(R.id.star4)
        this.star5 = contentView.findViewById(R.id.star5)

        val lastRatingView = this.star5
        // The star that gets the initial drawable is star1 in the RTL layout and star5 otherwise,
        // matching the reset branch in updateState.
        if (config.isRtl && !config.isCompact) {
            star1.setInitStarDrawable(R.drawable.rateus_star)
        } else {
            lastRatingView.setInitStarDrawable(R.drawable.rateus_star)
        }
        // One shared listener serves all five stars and carries the config and the result
        // callback.
        val listener = RateDialogBase.StarClickListener(this, config, callback)
        star1.setOnClickListener(listener)
        star2.setOnClickListener(listener)
        star3.setOnClickListener(listener)
        star4.setOnClickListener(listener)
        star5.setOnClickListener(listener)

        // The dialog only wraps contentView; showing it is left to the caller.
        val dialog = RateBottomDialog(context, contentView)

        // Schedule animation
        contentView.postDelayed(
            StarAnimationRunnable(animState, 1),
            1200L
        )

        return dialog
    }

    /**
     * Maps the inherited rating to a star selection, icon, title, body and action label.
     * starSelector.select takes a zero-based index, so rating 3 selects index 2. Ratings 4 and 5
     * share the high texts and ratings 1 to 3 share the low texts, while each rating from 1 to 5
     * has its own icon.
     */
    fun updateState(config: RateConfig) {
        val rating = this.rating
        var iconRes = R.drawable.store_rate_icon
        var titleResId: Int
        var actionResId: Int
        var bodyResId: Int

        when (rating) {
            5 -> {
                starSelector.select(4)
                iconRes = R.drawable.store_5_icon
                titleResId = R.string.store_high_title
                bodyResId = R.string.store_high_body
                actionResId = R.string.store_5_action
            }

            4 -> {
                starSelector.select(3)
                iconRes = R.drawable.store_4_icon
                titleResId = R.string.store_high_title
                bodyResId = R.string.store_high_body
                actionResId = R.string.store_action
            }

            3 -> {
                starSelector.select(2)
                iconRes = R.drawable.store_3_icon
                titleResId = R.string.store_low_title
                bodyResId = R.string.store_low_body
                actionResId = R.string.store_action
            }

            2 -> {
                starSelector.select(1)
                iconRes = R.drawable.store_2_icon
                titleResId = R.string.store_low_title
                bodyResId = R.string.store_low_body
                actionResId = R.string.store_action
            }

            1 -> {
                starSelector.select(0)
                iconRes = R.drawable.store_1_icon
                titleResId = R.string.store_low_title
                bodyResId = R.string.store_low_body
                actionResId = R.string.store_action
            }

            // Rating 0 restores the initial look set up by createDialog and returns before the
            // common tail, so the action stays disabled and the footer stays visible.
            0 -> {
                footerView?.let { it.visibility = View.VISIBLE }
                setIcon(iconRes)
                titleText.setText(R.string.store_default_title)
                messageText.setText(config.message)
                actionButton.isEnabled = false
                actionButton.setAlpha(0.5f)
                actionRow.setAlpha(0.5f)
                if (config.isRtl && !config.isCompact) {
                    star1.setInitStarDrawable(R.drawable.rateus_star)
                } else {
                    star5.setInitStarDrawable(R.drawable.rateus_star)
                }
                return
            }

            else -> {
                // Any other rating keeps the default icon, uses the other texts and selects no
                // star.
                titleResId = R.string.store_other_title
                bodyResId = R.string.store_other_body
                actionResId = R.string.store_action
            }
        }

        // Reached for every nonzero rating; INVISIBLE hides the footer but keeps its layout space,
        // so the sheet does not change height.
        footerView?.let { it.visibility = View.INVISIBLE }

        setIcon(iconRes)
        titleText.setText(titleResId)
        messageText.setText(bodyResId)
        actionButton.setText(actionResId)
        actionButton.isEnabled = true
        actionButton.setAlpha(1.0f)
        actionRow.setAlpha(1.0f)
    }

    /**
     * Bottom sheet that holds the view inflated by createDialog and sets it as content in
     * onCreate.
     */
    class RateBottomDialog(
        context: Context,
        val contentView2: View
    ) : EdgeToEdgeBottomSheet(context, R.style.BottomSheetDialogThemeEscape) {

        override fun onAttachedToWindow() {
            // navBarColor is set before the base call; the window's navigation bar and status bar
            // colors are then set again directly after attaching.
            this.navBarColor = R.color.primary
            super.onAttachedToWindow()
            window?.setNavigationBarColor(getContext().getColor(R.color.primary))
            window?.setStatusBarColor(Color.TRANSPARENT)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(this.contentView2)
        }

        /**
         * The colors are applied before super.show, so they are already in place when the sheet
         * appears; the window may be null, which is why the calls are null-safe.
         */
        override fun show() {
            this.navBarColor = R.color.primary
            window?.setStatusBarColor(Color.TRANSPARENT)
            window?.setNavigationBarColor(getContext().getColor(R.color.primary))
            super.show()
            val context = getContext()
            // For an AppCompatActivity, the logging runs on an IO coroutine in its lifecycle scope
            // and is cancelled with that scope; any other context logs synchronously on the
            // calling thread.
            if (context is AppCompatActivity) {
                context.lifecycleScope.launch(Dispatchers.IO) { logRateEvent(context) }
            } else {
                logRateEvent(getContext())
            }
        }

        companion object {
            @JvmStatic
            fun logRateEvent(context: Context) {
                val applicationContext = context.applicationContext
                if ("".isBlank()) {
                    ErrorReporter.logEvent(applicationContext.applicationContext, "rate", "rate_show")
                } else {
                    ErrorReporter.logEvent(applicationContext.applicationContext, "rate", "rate_show#")
                }
            }
        }
    }
}
