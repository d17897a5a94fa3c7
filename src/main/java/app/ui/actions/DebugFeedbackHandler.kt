package app.ui.actions

import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatTextView
import strings.StringDecoder
import app.callbacks2.MeasureHelper
import records.GlucoseRecord
import app.alarm.DebugSettings
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import com.android.module.bs.views.chart.TrackerChartLayout
import com.android.module.framework.ui.FeedbackActivity
import java.io.File

/**
 * A single adapter for several callbacks. [kind] 0 shows a debug selection dialog, 1 adds a picked
 * photo to the feedback screen, 2 confirms a measure prompt, 3 forwards a list to the SDK and any
 * other value passes a record to the chart's click listener. [target] is the owning object.
 */
class DebugFeedbackHandler private constructor(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any? {

    constructor(callback: KeyEvent.Callback, kind: Int) : this(kind, callback)

    constructor(
        vast: com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.j_2,
        adapter: com.moloco.sdk.common_adapter_internal.a_2,
    ) : this(3, adapter)

    private fun invoke(onChanged: () -> Unit) {
        val title = StringDecoder.decode("", "")
        val activity = target as DebugActivity
        activity.showChoiceDialog(
            title,
            activity.debugLabelsA,
            activity.debugLabelsB,
            DebugSettings.debugOpenAdAndNotifySwitch,
            { DebugSettings.debugOpenAdAndNotifySwitch = it },
            onChanged,
        )
    }

    private fun invoke(it: File) {
        val activity = target as FeedbackActivity
        activity.photoFiles.add(it)
        // the photo slots are redrawn (PhotoListUpdater of another version, posted on its photo list)
        activity.refreshPhotoView()
    }

    private fun invoke(it: AppCompatTextView) {
        with(target as MeasureHelper) {
            // the prompt's yes: its positive action runs, then it closes
            onAction()
            dismiss()
        }
    }

    private fun invoke(assets: List<*>): Any? = com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.j_2.c(
        assets,
        target as com.moloco.sdk.common_adapter_internal.a_2
    )

    private fun invoke(data: GlucoseRecord) {
        (target as TrackerChartLayout).onClickListener?.invoke(data)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?): Any? = when (kind) {
        0 -> invoke(p0 as () -> Unit)
        1 -> invoke(p0 as File)
        2 -> invoke(p0 as AppCompatTextView)
        3 -> invoke(p0 as List<*>)
        else -> invoke(p0 as GlucoseRecord)
    }
}
