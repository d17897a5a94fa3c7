/*
 * Shows the blood-sugar target-range conditions of EditTargetRangeActivity as a list of cards that
 * can be switched on and off, with a header that shows the default limits and a blank footer. Each
 * item is a Pair: first is the open flag and second is the ConditionSet. convert binds one card
 * and hands switch and tap events to action objects. showConditionDialog either opens a closed
 * condition and refreshes the list through a diff callback, or builds a bottom dialog to edit the
 * low, middle and high limits. In that dialog, three input watchers and the recover handler share
 * three mutable value boxes.
 */
package com.android.module.bs.adapter

import actions.IndexedAction
import app.alarm.AppDataPrefs
import app.alarm.GlobalDataPrefs
import app.alarm.ThemeMode
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import callbacks.ElevationLazyInit
import com.android.module.bs.R
import com.android.module.bs.ui.EditTargetRangeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.dispatch3.ResultHandler
import formatting.GlucoseFormat
import glucose.CardClickListener
import glucose.DialogDismissListener
import glucose.HighRangeWatcher
import glucose.LowRangeWatcher
import glucose.NormalRangeWatcher
import glucose.RangeConfirmClick
import app.glucose.RangeInputHelper
import glucose.RecoverRangeClick
import app.bs.history.DefaultClickListener
import app.bs.history.HistoryDiffCallback
import app.bs.history.LayoutReadyAction
import app.bs.history.SwitchToggleAction
import app.bs.history.ViewHolderUpdater
import kotlin.jvm.internal.Ref
import records.BsStage
import records.ConditionSet
import records.GlucoseUnit
import org.json.JSONArray
import views.debounceClick
import views.setClick

class EditTargetRangeAdapter(
    @JvmField val activity: EditTargetRangeActivity, list: ArrayList<Pair<Boolean, ConditionSet>>
) : BaseQuickAdapter<Pair<Boolean, ConditionSet>, BaseViewHolder>(
    R.layout.item_edit_bs_target_range, list
) {
    /**
     * Evaluated only on first read, and it is read only when night mode is on, so in other modes
     * the initializer never runs; once computed, the value is reused for the header button and for
     * each card made in onCreateViewHolder.
     */
    private val elevation: Float by lazy(ElevationLazyInit(this, 6))
    /**
     * Assigned once in init and treated as nullable, so every later use is guarded with a safe
     * call or a null check.
     */
    val headerView: View?

    init {
        // Inflated with attachToRoot false, so nothing is added to a parent here; addHeaderView
        // below is what puts it into the list.
        headerView = activity.layoutInflater.inflate(
            R.layout.item_header_edit_bs_target_range,
            recyclerView?.parent as ViewGroup?,
            false
        )
        // The header's add button gets a DefaultClickListener that holds this adapter.
        headerView?.findViewById<ConstraintLayout>(R.id.layout_add)
            ?.setOnClickListener(DefaultClickListener(this))

        // Night mode is detected by comparing the stored app mode with NIGHT_MODE_ON's value; the
        // null check lets headerView be used without a safe call inside.
        if (AppDataPrefs.appNightMode == ThemeMode.NIGHT_MODE_ON.value && headerView != null) {
            headerView.findViewById<ConstraintLayout>(R.id.layout_add)?.elevation = elevation
        }
        // The header always shows the DEFAULT condition's limits, not the limits of any item in
        // the list.
        bindRangeLabels(headerView, ConditionSet.DEFAULT.levelsToRanges())
        addHeaderView(headerView)

        // A Space of dp_60 height is added as the footer, so the last card is followed by that
        // much empty room.
        val footerView = Space(activity)
        footerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            activity.resources.getDimensionPixelSize(R.dimen.dp_60)
        )
        addFooterView(footerView)
    }

    /**
     * 设置不同条件卡片布局参数
     */
    override fun convert(helper: BaseViewHolder, item: Pair<Boolean, ConditionSet>?) {
        // For a null item, the recycled holder keeps whatever it showed from its previous binding.
        if (item != null) {
            helper.setText(R.id.tv_stage, item.second.getStageStr())
            val isOpen = item.first
            val ranges = item.second.levelsToRanges()
            val layoutHide = helper.getView<LinearLayout>(R.id.layout_hide)
            val tvStage = helper.getView<TextView>(R.id.tv_stage)
            // The card update is queued with post, so it runs on a later turn of the view's
            // message queue rather than during binding; it receives the limits, the open flag and
            // the stage label.
            layoutHide?.post(ViewHolderUpdater(this, ranges, helper, layoutHide, isOpen, tvStage))

            helper.getView<SwitchCompat>(R.id.swOpen).apply {
                isChecked = isOpen
                // The switch is set from item.first before the handler is attached, so a recycled
                // switch shows this item's state. Toggles go to SwitchToggleAction, with 600
                // passed to debounceClick.
                debounceClick(
                    600L, SwitchToggleAction(this, item, this@EditTargetRangeAdapter)
                )
            }

            // A tap on the card's add area hands the whole pair to LayoutReadyAction.
            helper.getView<View>(R.id.layout_add).setClick(
                LayoutReadyAction(this@EditTargetRangeAdapter, item)
            )
        }
    }

    /**
     * Opens a closed condition directly; for an open one shows the bottom dialog for editing its range.
     */
    fun showConditionDialog(item: Pair<Boolean, ConditionSet>) {
        val bsOpen = item.first
        val condition = item.second
        // A closed condition is marked open in ConditionSet, and the list is replaced with the
        // cached list through HistoryDiffCallback; no dialog is shown in this case.
        if (bsOpen.not()) {
            ConditionSet.setConditionOpen(true, condition)
            setNewDiffData(HistoryDiffCallback(ConditionSet.getCachedList()), true)
            return
        }

        // Built with code 1, the item and this adapter; it is passed only to the confirm handler
        // below.
        val dialogListener = ResultHandler(1, item, this)

        // Any dialog stored by an earlier call is dismissed and the shared edited flag is cleared
        // before the new dialog is built.
        RangeInputHelper.dialog?.dismiss()
        RangeInputHelper.dialog = null
        RangeInputHelper.isEdited = false

        // If the activity has no clHighTemp view, this step does nothing.
        val constraintLayout = activity.findViewById<View>(R.id.clHighTemp)
        constraintLayout?.visibility = View.VISIBLE

        // Every child lookup in the inflated content is null-safe, so a missing view only skips
        // its own binding.
        val dialog = Dialog(activity, R.style.RIOT_DIALOG_FULL_SCREEN)
        val contentView: View? = LayoutInflater.from(activity)
            .inflate(R.layout.glucose_dialog_bottom_new_range, null)
        val window = dialog.window

        val okClick = contentView?.findViewById<AppCompatButton>(R.id.btn_ok)
        val cardContent = contentView?.findViewById<CardView>(R.id.card_content)
        val close = contentView?.findViewById<AppCompatImageView>(R.id.iv_close)
        val low = contentView?.findViewById<AppCompatEditText>(R.id.et_low)
        val tvLow = contentView?.findViewById<AppCompatTextView>(R.id.tv_low)
        val middle = contentView?.findViewById<AppCompatEditText>(R.id.et_middle)
        val tvMiddle = contentView?.findViewById<AppCompatTextView>(R.id.tv_middle)
        val tvHigh = contentView?.findViewById<AppCompatTextView>(R.id.tv_high)
        val high = contentView?.findViewById<AppCompatEditText>(R.id.et_high)
        val tvTitle = contentView?.findViewById<AppCompatTextView>(R.id.tv_stage)
        val tvTips = contentView?.findViewById<AppCompatTextView>(R.id.tv_tips)
        val tvRecover = contentView?.findViewById<AppCompatTextView>(R.id.tv_recover)

        tvTitle?.text = activity.getString(condition.getStageStr())
        // The unit in the tip depends on getBsUnit2: 0 selects the mg/dL resource, and any other
        // value selects mmol/L.
        tvTips?.text = activity.getString(
            R.string.dialog_bp_tips,
            activity.getString(
                (if (GlobalDataPrefs.getBsUnit2() == 0) GlucoseUnit.MG_DL else GlucoseUnit.M_MOL_L).unitRes
            )
        )

        // Current range values, shared with the input watchers and click handlers
        val ranges = JSONArray(condition.levelsToRanges())
        // Each limit is held in an ObjectRef box. The same box objects go to all three watchers
        // and to the recover click, so a value written through one of them is the value the others
        // read.
        val lowValue = Ref.ObjectRef<String>()
        // optDouble gives NaN for a missing index, and that NaN is then passed to GlucoseFormat.
        lowValue.element = GlucoseFormat.format(ranges.optDouble(0))
        val normalValue = Ref.ObjectRef<String>()
        normalValue.element = GlucoseFormat.format(ranges.optDouble(1))
        val highValue = Ref.ObjectRef<String>()
        highValue.element = GlucoseFormat.format(ranges.optDouble(2))

        // Each limit is shown both in its edit field and in its text label, and both are kept in
        // step.
        low?.setText(lowValue.element)
        tvLow?.text = lowValue.element

        middle?.setText(normalValue.element)
        tvMiddle?.text = normalValue.element

        tvHigh?.text = highValue.element
        high?.setText(highValue.element)

        // Validates the starting values once for this condition, before the user has typed
        // anything.
        RangeInputHelper.validateRange(
            activity, contentView, lowValue.element, normalValue.element, highValue.element, condition
        )

        // The condition's default limits are formatted the same way as the current ones and passed
        // to setupInputs, one per field.
        val defaultRanges = JSONArray(condition.defaultRanges())
        val defaultLow = GlucoseFormat.format(defaultRanges.optDouble(0))
        val defaultMiddle = GlucoseFormat.format(defaultRanges.optDouble(1))
        val defaultHigh = GlucoseFormat.format(defaultRanges.optDouble(2))

        // Each field is paired with its own watcher, which receives its own box and label first,
        // then the other two boxes and the condition.
        RangeInputHelper.setupInputs(
            activity, contentView, low, defaultLow, window,
            LowRangeWatcher(lowValue, tvLow, activity, contentView, normalValue, highValue, condition)
        )
        RangeInputHelper.setupInputs(
            activity, contentView, middle, defaultMiddle, window,
            NormalRangeWatcher(normalValue, tvMiddle, activity, contentView, lowValue, highValue, condition)
        )
        RangeInputHelper.setupInputs(
            activity, contentView, high, defaultHigh, window,
            HighRangeWatcher(highValue, tvHigh, activity, contentView, lowValue, normalValue, condition)
        )

        // The recover click gets the fields, the labels and all three boxes, so a restore can
        // reach both the views and the shared values.
        tvRecover?.debounceClick(
            600L,
            RecoverRangeClick(
                contentView, low, middle, high, tvLow, tvMiddle, tvHigh,
                activity, condition, lowValue, normalValue, highValue
            )
        )

        // Confirm receives the edit fields, labels, window and ResultHandler, but not the value
        // boxes.
        okClick?.debounceClick(
            600L,
            RangeConfirmClick(
                low, middle, high, activity, contentView, condition, window,
                tvLow, tvMiddle, tvHigh, dialogListener
            )
        )

        // The close icon is bound to IndexedAction(2), which is given no reference to this dialog.
        close?.debounceClick(600L, IndexedAction(2))

        // The card gets its own click listener, separate from the rest of the full-screen window.
        cardContent?.setOnClickListener(CardClickListener())

        dialog.setContentView(contentView)

        // The window fills the screen with bottom gravity, no dim, zero decor padding and a
        // transparent background, so only the inflated content draws over the activity.
        dialog.window?.apply {
            val params = attributes
            params.gravity = Gravity.BOTTOM
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
            setDimAmount(0f)
            decorView.setPadding(0, 0, 0, 0)
            setBackgroundDrawableResource(android.R.color.transparent)
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // SOFT_INPUT_STATE_UNCHANGED leaves the keyboard's visibility as it was when this
            // window takes focus.
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
        }

        // Stored before show, so the next call to this method can dismiss it.
        RangeInputHelper.dialog = dialog

        // The navigation bar is given the BG color, then hidden through the insets controller.
        dialog.window?.apply {
            navigationBarColor = activity.getColor(R.color.BG)

            WindowInsetsControllerCompat(this, decorView)
                .hide(WindowInsetsCompat.Type.navigationBars())
        }
        // The dismiss listener receives the activity, and show runs only after all the setup above
        // is done.
        RangeInputHelper.dialog?.setOnDismissListener(DialogDismissListener(activity))
        RangeInputHelper.dialog?.show()
    }

    /**
     * Fills the header's stage colors and range labels from a JSON array of three limits.
     */
    fun bindRangeLabels(headerView: View?, range: String) {
        // range must be JSON array text, because JSONArray throws on anything else. For example,
        // limits 70, 100 and 126 give the labels 70 ~ 100 and 100 ~ 126, with each number
        // formatted by GlucoseFormat.
        val ranges = JSONArray(range)
        val low = GlucoseFormat.format(ranges.optDouble(0))
        val middle = GlucoseFormat.format(ranges.optDouble(1))
        val high = GlucoseFormat.format(ranges.optDouble(2))

        // The four stage cards take their colors from the BsStage entries, regardless of the range
        // passed in.
        headerView?.findViewById<CardView>(R.id.card_reminder_low)?.setCardBackgroundColor(
            ResourcesCompat.getColor(activity.resources, BsStage.STAGE_LOW.colorRes, null)
        )
        headerView?.findViewById<CardView>(R.id.card_reminder_normal)?.setCardBackgroundColor(
            ResourcesCompat.getColor(activity.resources, BsStage.STAGE_NORMAL.colorRes, null)
        )
        headerView?.findViewById<CardView>(R.id.card_reminder_pre_diabetes)?.setCardBackgroundColor(
            ResourcesCompat.getColor(activity.resources, BsStage.STAGE_PRE_DIABETES.colorRes, null)
        )
        headerView?.findViewById<CardView>(R.id.card_reminder_diabetes)?.setCardBackgroundColor(
            ResourcesCompat.getColor(activity.resources, BsStage.STAGE_DIABETES.colorRes, null)
        )

        // The low label uses only the first limit and the high label uses only the third; the two
        // middle labels join neighbouring limits with " ~ ".
        headerView?.findViewById<AppCompatTextView>(R.id.tv_reminder_low)?.text =
            activity.getString(R.string.low_reminder) + " " + low
        headerView?.findViewById<AppCompatTextView>(R.id.tv_normal)?.text =
            low + " ~ " + middle
        headerView?.findViewById<AppCompatTextView>(R.id.tv_pre_diabetes)?.text =
            middle + " ~ " + high
        headerView?.findViewById<AppCompatTextView>(R.id.tv_diabetes)?.text =
            activity.getString(R.string.high_reminder) + " " + high
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder = super.onCreateViewHolder(parent, viewType)
        // Elevation is applied only in night mode, each time a holder is created, before the
        // holder is returned.
        if (AppDataPrefs.appNightMode == ThemeMode.NIGHT_MODE_ON.value) {
            holder.itemView.elevation = elevation
        }
        return holder
    }
}
