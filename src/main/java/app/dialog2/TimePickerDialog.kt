/*
 * Lets the user pick an hour, a minute and weekdays in a non-cancelable bottom sheet, starting
 * from the given Alarm or from the current time. The picker listeners write each selection into
 * the public hour and minute fields. The confirm button hands this dialog to MultiActionCallback
 * with the value 8, and confirmAndDismiss reports to onConfirm, closes the sheet and reloads the
 * shared native ad. onCreate also builds the title from pickerType. Unless the user is ad-free,
 * onCreate shows the global native ad in weekRound or starts a load, with
 * GlobalNativeAd.isLoadingInProgress keeping loads from overlapping.
 */
package app.dialog2

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import feedback.Alarm
import app.config.AdConfig2
import app.util.ConnectionInfo
import app.startup.bridge.CurrentActivityHolder
import android.os.Bundle
import app.bs.history.RecordAction
import com.android.module.framework.view.weekview.WeekDaysChooseView
import app.util.AppContextProvider
import java.util.Calendar
import clicks.setOnDebouncedClickListener
import ads.GlobalNativeAd
import app.base2.NavigationBaseMainActivity
import res.ResourceCache
import databinding.TimePickerBinding
import app.util5.capitalizeWords
import app.ui.actions.MultiActionCallback

class TimePickerDialog constructor(
    activity: NavigationBaseMainActivity,
    val pickerType: Int,
    val initialTime: Alarm?,
    private val onConfirm: ((time: Alarm, isConfirm: Boolean) -> Unit)?
) : EdgeToEdgeBottomSheet(activity, R.style.FeedbackSheet) {

    val binding by lazy {
        TimePickerBinding.inflate(layoutInflater)
    }

    /**
     * Hold the current selection in 24-hour form (0–23 and 0–59); onCreate seeds them and the
     * picker listeners update them.
     */
    var hour = 0
    var minute = 0

    /**
     * Calls onConfirm before closing the sheet, then prepares the shared native ad for the next
     * screen.
     */
    fun confirmAndDismiss(alarm: Alarm, isConfirmed: Boolean) {
        onConfirm?.invoke(alarm, isConfirmed)
        super.dismiss()
        loadGlobalNativeAdIfNeeded()
    }
    /**
     * Clears lastShowTime and any resultCallback, such as the one onCreate may attach, before
     * reloading; a load error is only printed.
     */
    private fun loadGlobalNativeAdIfNeeded() {
        GlobalNativeAd.currentLoader?.apply {
            lastShowTime = 0L
            resultCallback = null
            try {
                load(AppContextProvider.get())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setCanceledOnTouchOutside(false)

        setCancelable(false)

        //init hour and minute
        if (initialTime == null) {
            // With no alarm, both pickers start at the device's current local hour and minute, and
            // the weekday chooser is not set.
            val calendar = Calendar.getInstance()
            hour = calendar[Calendar.HOUR_OF_DAY]
            minute = calendar[Calendar.MINUTE]
        } else {
            hour = initialTime.hour
            minute = initialTime.minute

            //set week day
            binding.weekChooser.setWeekChooseFlag(initialTime.repeatFlag)
        }

        //init NumberPickerView
        val bold = ResourceCache.get(R.font.montserrat_bold, context)
        val regular = ResourceCache.get(R.font.montserrat_regular, context)

        with(binding) {
            //start create minute interval list
            minutePicker.apply {
                setContentNormalTextTypeface(regular)
                setContentSelectedTextTypeface(bold)
                val minutes: MutableList<String> = ArrayList()
                // Zero-padded labels in order (00, 01 … 59), so a picker index equals the minute
                // it shows; index 5 is 05.
                for (i in 0..59) {
                    if (i < 10) minutes.add("0$i")
                    else minutes.add("" + i)
                }

                // The first argument is the selected index, which equals the minute because the
                // labels are in order.
                setValues(minute, minutes.toTypedArray<String>())

                // newValue is an index, so it can be stored directly as the minute.
                setOnValueChangedListener { pickerView, oldValue, newValue -> minute = newValue }
            }

            //start create hour interval list
            hourPicker.apply {
                setContentNormalTextTypeface(regular)
                setContentSelectedTextTypeface(bold)

                val hours: MutableList<String> = ArrayList()
                for (i in 0..23) {
                    if (i < 10) hours.add("0$i")
                    else hours.add("" + i)
                }
                // Hours use the same scheme: 24 padded labels, where index 9 shows 09 and means 9
                // o'clock.
                setValues(hour, hours.toTypedArray<String>())

                setOnValueChangedListener { pickerView, oldValue, newValue -> hour = newValue }
            }

            // pickerType 1, 2 and 3 pick a tab name for the title; any other value, for example 0,
            // falls back to the capitalized reminders label.
            title.text = context.getString(R.string.guide4_time_picker_title, when (pickerType) {
                1 -> context.getString(R.string.home_tab_hypnosis)
                2 -> context.getString(R.string.home_tab_white_noise)
                3 -> context.getString(R.string.home_tab_presets)
                else -> context.getString(R.string.reminder_my_reminders).capitalizeWords()
            })

            // Saves the edited or new alarm, then confirmAndDismiss (MultiActionCallback's dialog branch).
            confirmButton.setOnDebouncedClickListener(600, MultiActionCallback(this@TimePickerDialog, 8))
            // Cancel dismisses without calling onConfirm.
            cancelButton.setOnDebouncedClickListener(600) {
                dismiss()
            }
            // Weekday changes trigger nothing in this dialog.
            weekChooser.setOnWeekDaysCheckedListener(object : WeekDaysChooseView.OnWeekDaysCheckedListener {
                override fun onCheckedChanged(dayFlag: Int) {}
            })

            // show the shared native ad, starting a load first when none is ready
            val weekRoundView = weekRound
            val adContext = context
            if (!ConnectionInfo.isAdFree(adContext)) {
                val onAdResult = RecordAction(1, adContext, weekRoundView)
                val enabled = AdConfig2.getString("new_global_native_ad_enabled", "false")
                // True for every value except exactly false, so true or yes enables the ad while
                // the default false disables it.
                if ("true" == enabled || "false" != enabled) {
                    val readyAd = GlobalNativeAd.currentLoader
                    // An ad that is already loaded is reported to onAdResult with true straight
                    // away.
                    if (readyAd != null && readyAd.isLoaded()) {
                        onAdResult.invoke(true)
                    } else if (!GlobalNativeAd.isLoadingInProgress) {
                        // Falls back to GlobalNativeAd.loader's value and stores it as
                        // currentLoader for later calls.
                        val nativeAd = GlobalNativeAd.currentLoader ?: GlobalNativeAd.loader.value
                        GlobalNativeAd.currentLoader = nativeAd
                        if (nativeAd != null) {
                            // This return leaves onCreate, but only the ad steps follow, so the
                            // dialog is unaffected. It happens while the ad is loading, or once it
                            // is loaded and lastShowTime > 0.
                            if (nativeAd.loading || nativeAd.isLoaded() && nativeAd.lastShowTime > 0L) {
                                return
                            }
                            val currentAd = GlobalNativeAd.currentLoader
                            // A loader from GlobalNativeAd.loader that is already loaded also
                            // returns here, without calling onAdResult.
                            if (currentAd != null && currentAd.isLoaded()) {
                                return
                            }
                        }
                        // Set before loading and cleared only inside onLoaded.
                        GlobalNativeAd.isLoadingInProgress = true
                        val pendingAd = GlobalNativeAd.currentLoader
                        if (pendingAd != null) {
                            val onLoaded: (Boolean) -> Unit = { success ->
                                onAdResult.invoke(success)
                                GlobalNativeAd.isLoadingInProgress = false
                            }
                            pendingAd.resultCallback = onLoaded
                            // Loading uses the activity from CurrentActivityHolder; when that is
                            // null, no load starts.
                            val activity = CurrentActivityHolder.currentActivity
                            if (activity != null) {
                                // If that activity is ad-free, onLoaded(false) reports failure and
                                // clears the flag at once; a load already running is not
                                // restarted.
                                if (ConnectionInfo.isAdFree(activity)) {
                                    onLoaded(false)
                                } else if (!pendingAd.loading) {
                                    pendingAd.load(activity)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
