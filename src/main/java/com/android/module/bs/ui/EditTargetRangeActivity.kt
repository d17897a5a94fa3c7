/*
 * Builds a target range editing screen. initViews applies immersive status bar styling, underlines
 * tvAll and wires the back, all and alert clicks. It also fills the warning text with the current
 * glucose unit label and lists the conditions from ConditionSet in an EditTargetRangeAdapter. The
 * alert view is made visible only on the first visit, which is tracked by
 * GlobalDataPrefs.firstGoEditRangePref. setupWindow adapts cardTip to the status bar after the
 * base window setup. onDestroy dismisses any range dialog held in RangeInputHelper's shared state.
 */
package com.android.module.bs.ui

import android.graphics.Paint
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.alarm.GlobalDataPrefs
import app.base2.NativeAdBaseActivity
import app.base2.BaseActivity
import app.glucose.RangeInputHelper
import app.statusbar.StatusBarUtils
import app.support.SystemBars
import app.ui.actions.UiEventCallback
import app.ui.actions.ViewEventHandler
import app.ui.actions.ViewFactoryDispatcher
import app.util5.ClickUtils
import viewbinding.ActivityBindingDelegate
import views.ViewFinder
import com.android.module.bs.R
import com.android.module.bs.adapter.EditTargetRangeAdapter
import com.android.module.bs.databinding.ActivityEditTargetRangeBinding
import records.ConditionSet
import records.GlucoseUnit

class EditTargetRangeActivity : NativeAdBaseActivity() {

    private val binding: ActivityEditTargetRangeBinding by ActivityBindingDelegate(BindingFactory())

    override fun initViews() {
        SystemBars.applyImmersiveMode(this)
        StatusBarUtils.setStatusBarMode(this, true)

        val paint = binding.tvAll.getPaint()
        // setFlags replaces every existing paint flag, so anti-aliasing is switched back on
        // afterwards. Swapping these two lines would leave only the underline flag set.
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG)
        paint.setAntiAlias(true)

        ClickUtils.setDebouncedClickListener(
            binding.imgBack,
            600L,
            ViewFactoryDispatcher(this, 2)
        )
        val alertPoint = binding.imgAlert
        // The flag is cleared before the alert is shown, so the alert appears on the first visit
        // only, even if the activity is later recreated.
        if (GlobalDataPrefs.firstGoEditRangePref) {
            GlobalDataPrefs.firstGoEditRangePref = false
            alertPoint.setVisibility(View.VISIBLE)
        }

        // These two handlers are built from the binding, with action codes 3 and 5. The back
        // handler is built from the activity.
        ClickUtils.setDebouncedClickListener(
            binding.all,
            600L,
            UiEventCallback(binding, 3)
        )
        ClickUtils.setDebouncedClickListener(
            alertPoint,
            600L,
            ViewEventHandler(binding, 5)
        )

        // A stored unit value of 0 selects MG_DL. Any other value, for example 1, selects M_MOL_L.
        val unit = if (GlobalDataPrefs.getBsUnit2() == 0) GlucoseUnit.MG_DL else GlucoseUnit.M_MOL_L
        // The unit's own string resource is resolved first and then inserted into the warning
        // format.
        val format = getString(
            R.string.format_enter_your_out_of_range,
            getString(unit.textRes)
        )
        binding.tvWarning.setText(format)

        val conditions = ConditionSet.conditions()
        val editTargetRangeAdapter =
            EditTargetRangeAdapter(this, conditions)
        binding.rvRange.setAdapter(editTargetRangeAdapter)
    }

    /**
     * The base window setup runs first, so the status bar adaptation of cardTip is applied on top
     * of it.
     */
    override fun setupWindow() {
        super.setupWindow()
        StatusBarUtils.adaptStatusBar(binding.cardTip)
    }

    /**
     * RangeInputHelper keeps the dialog in shared state, so it is dismissed here and the reference
     * dropped, and the dialog does not outlive this activity. dialogShown is left true afterwards.
     */
    override fun onDestroy() {
        super.onDestroy()
        val dialog = RangeInputHelper.dialog
        if (dialog != null) {
            dialog.dismiss()
        }
        RangeInputHelper.dialog = null
        RangeInputHelper.dialogShown = true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_target_range
    }

    /**
     * The arguments are, in order, the views found under img_back, tv_all, all, cl_header, the
     * root layout, imgHelpButton, rv_range and status_bar_view. The local names do not match the
     * IDs they hold, so the argument order alone decides which view each binding field gets.
     */
    class BindingFactory : (BaseActivity) -> ActivityEditTargetRangeBinding {
        // Looks up every required child view and reports the first missing one by its resource name.
        override fun invoke(activity: BaseActivity): ActivityEditTargetRangeBinding {
            val view = ViewFinder.find(activity)
            var id = R.id.img_back
            val all = ViewFinder.requireChild<AppCompatImageView>(id, view)
            if (all != null) {
                id = R.id.img_alert
                if (ViewFinder.requireChild<AppCompatImageView>(id, view) != null) {
                    id = R.id.img_close
                    if (ViewFinder.requireChild<AppCompatImageView>(id, view) != null) {
                        id = R.id.tv_warning
                        if (ViewFinder.requireChild<AppCompatTextView>(id, view) != null) {
                            id = R.id.tv_all
                            val tvAll = ViewFinder.requireChild<AppCompatTextView>(id, view)
                            if (tvAll != null) {
                                id = R.id.tv_bottom
                                if (ViewFinder.requireChild<AppCompatTextView>(id, view) != null) {
                                    id = R.id.all
                                    val tvWarning = ViewFinder.requireChild<AppCompatTextView>(id, view)
                                    if (tvWarning != null) {
                                        id = R.id.cl_header
                                        val imgAlert = ViewFinder.requireChild<ConstraintLayout>(id, view)
                                        if (imgAlert != null) {
                                            id = R.id.cardTip
                                            if (ViewFinder.requireChild<CardView>(id, view) != null) {
                                                // The root itself is cast to ConstraintLayout and
                                                // passed as the fifth argument. A root of any other
                                                // type throws ClassCastException.
                                                val cardTip = view as ConstraintLayout
                                                id = R.id.header_bar
                                                if (ViewFinder.requireChild<ConstraintLayout>(id, view) != null) {
                                                    id = R.id.imgHelpButton
                                                    val imgBack = ViewFinder.requireChild<AppCompatImageView>(id, view)
                                                    if (imgBack != null) {
                                                        id = R.id.rv_range
                                                        val rvRange = ViewFinder.requireChild<RecyclerView>(id, view)
                                                        if (rvRange != null) {
                                                            id = R.id.status_bar_view
                                                            val statusBarView = ViewFinder.requireChild<View>(id, view)
                                                            if (statusBarView != null) {
                                                                return ActivityEditTargetRangeBinding(
                                                                    all, tvAll, tvWarning, imgAlert, cardTip,
                                                                    imgBack, rvRange, statusBarView
                                                                )
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // id holds the ID whose lookup failed, and getResourceName turns it into a readable
            // name for the message.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
