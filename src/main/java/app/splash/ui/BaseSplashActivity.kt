/*
 * Base for splash screens. It fades and lifts the logo and motto, and when the motto animation
 * ends it starts an endless scale pulse on the motto. checkShowRecordCard picks whichever
 * heart-rate, blood-pressure or blood-sugar record is strictly newest and posts a Runnable that
 * inflates resultStub with that card; otherwise it recenters the logo. Subclasses supply
 * resultStub and the logo view, while the lifecycle callbacks pause, resume and cancel the tracked
 * animators.
 */
package app.splash.ui

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.ViewStub
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base2.BaseActivity
import app.scoring.ThemeColors
import app.support.HealthRecords
import app.records.util.AnimationEndListener
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class BaseSplashActivity : BaseActivity() {
    /**
     * Each result Runnable sets this stub's layout and then inflates it.
     */
    abstract val resultStub: ViewStub

    /**
     * This holds the motto's animator so that onDestroy can cancel it.
     */
    var fadeAnimator: ViewPropertyAnimator? = null
    var pulseAnimator: ObjectAnimator? = null

    abstract fun getLogoView(): AppCompatImageView

    fun animateIntro(logoView: AppCompatImageView, motto: AppCompatImageView) {
        // One dimension drives both moves, so the logo and the motto travel the same distance
        // upward.
        val resume = resources.getDimensionPixelSize(R.dimen.intro_motto_movement)
        val logoAnimator =
            logoView.animate()?.alpha(1F)?.translationYBy(-resume.toFloat())
                ?.setDuration(1000)
        logoAnimator?.start()
        val mottoAnimator = motto.animate()
        val alphaAnimator = mottoAnimator?.alpha(1F)
        val transAnimator = alphaAnimator?.translationY(-resume.toFloat())
        val durationAnimator = transAnimator?.setDuration(1000)
        // The end listener is built only when every step of the nullable chain is non-null, and it
        // passes motto as the payload to pulse.
        val endAnimator = if (
            mottoAnimator != null &&
            alphaAnimator != null &&
            transAnimator != null &&
            durationAnimator != null
        ) {
            durationAnimator.setListener(
                AnimationEndListener(
                    AnimatorEndHandler(0, this, motto)
                )
            )
        } else {
            null
        }
        fadeAnimator = endAnimator
        endAnimator?.start()
    }

    fun startPulse(logoView: AppCompatImageView) {
        // Returns before creating an endless animator that onDestroy could no longer cancel.
        if (isFinishing || isDestroyed) return
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            logoView,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f)
        ).apply {
            duration = 500
            // Scales from 1 to 1.2 over 500 ms and back, repeating until paused or cancelled.
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            interpolator = AccelerateDecelerateInterpolator()
        }
        pulseAnimator = animator
        animator.start()
    }

    /**
     * Pulls the unit view toward the value through a negative start margin: a value of 3 to 5
     * characters such as "5.6" uses spacing_trio, while any other length such as "12" uses
     * spacing_m.
     */
    fun adjustMarginForText(view: TextView, text: String) {
        val length = text.length
        val marginInner = resources.getDimensionPixelOffset(
            if (length in 3..5) R.dimen.spacing_trio else R.dimen.spacing_m
        )
        val layoutParams = view.layoutParams
        if (layoutParams is ConstraintLayout.LayoutParams) {
            layoutParams.marginStart = -marginInner
        }
        view.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        // Only a pulse paused by onPause is resumed; one that never started or was cancelled stays
        // as it is.
        if (pulseAnimator?.isPaused == true) {
            pulseAnimator?.resume()
        }
    }

    final override fun onPause() {
        super.onPause()
        if (pulseAnimator?.isRunning == true) {
            pulseAnimator?.pause()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling and clearing both animators keeps the endless pulse from outliving the
        // activity.
        fadeAnimator?.cancel()
        pulseAnimator?.cancel()
        pulseAnimator = null
        fadeAnimator = null
    }

    fun checkShowRecordCard() {
        try {
            val pulseData = HealthRecords.getHeartRate()
            val bpData = HealthRecords.getBloodPressure()
            val bsData = HealthRecords.getBloodSugar()

            // A record counts only with its expected field count; its timestamp sits at index 3, 3
            // and 1 respectively, and is 0 otherwise.
            val timeBp = if (bpData.size == 4) bpData[3].toLong() else 0L
            val timePulse = if (pulseData.size == 4) pulseData[3].toLong() else 0L
            val timeBs = if (bsData.size == 3) bsData[1].toLong() else 0L

            // A branch needs a strictly newest timestamp: bp 100, pulse 100 and bs 0 match no
            // branch and fall to the logo recenter below.
            if (timePulse > 0L && timePulse > timeBp && timePulse > timeBs) {
                val theme = ThemeColors.getThemeColors(pulseData[1].toInt())
                // Nothing is shown unless the theme array has exactly two entries, with the color
                // at index 1 and the label string id at index 0.
                if (theme.size == 2) {
                    // The third field still has to be a valid number
                    pulseData[2].toInt()
                    runOnUiThread(
                        RecordResultRunnable(
                            this,
                            pulseData[0].toInt(),
                            pulseData[3].toLong(),
                            theme[1],
                            getString(theme[0])
                        )
                    )
                }
            } else if (timeBp > 0L && timeBp > timePulse && timeBp > timeBs) {
                // The argument order follows StageResultRunnable's constructor, so bpData[0] is
                // the pulse, and indexes 1 and 2 are systolic and diastolic.
                runOnUiThread(
                    StageResultRunnable(
                        this,
                        bpData[0].toInt(),
                        bpData[1].toInt(),
                        bpData[2].toInt(),
                        bpData[3].toLong()
                    )
                )
            } else if (timeBs > 0L && timeBs > timePulse && timeBs > timeBp) {
                // An unparsable level falls back to 0, the first ConditionSet ordinal.
                var toneLevel = 0
                try {
                    toneLevel = bsData[2].toInt()
                } catch (e: Exception) {
                    // Keep the default level
                }
                runOnUiThread(
                    AverageResultRunnable(
                        this,
                        bsData[0].toDouble(),
                        bsData[1].toLong(),
                        toneLevel
                    )
                )
            } else {
                // Launched in lifecycleScope, so it is dropped if the activity is destroyed first.
                lifecycleScope.launch(Dispatchers.Main) {
                    val logoView = getLogoView()
                    val layoutParams = logoView.layoutParams
                    if (layoutParams is ConstraintLayout.LayoutParams) {
                        layoutParams.verticalBias = 0.5f
                        logoView.layoutParams = layoutParams
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
