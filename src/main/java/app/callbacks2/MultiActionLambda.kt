/*
 * Dispatches one callback value by kind, casting target and extra to the types that kind needs.
 * Kind 0 hides a reward frame and requests a rewarded ad, wiring RewardCallback for the result and
 * ActivityLambda kind 0 for error codes. Kind 1 turns a layout's pixel position and size into
 * density-independent values and reports them only when they changed. Kind 2 posts an event for a
 * heart rate record. Any other kind maps a NavigationEvent first to a state reducer on the camera
 * view model and then to a MeasureEvent for the main view model.
 */
package app.callbacks2

import android.content.res.Resources
import app.ads6.NewResultRewardAd
import events.EventCenter
import app.callbacks.SubIndexReducer
import app.measure.actions.FirstStateReducer
import app.measure.actions.MeasureNewUITestState
import app.measure.actions.SecondStateReducer
import app.query.StateReducerLambda
import app.reducers.BackHomeReducer
import com.android.biz.ExclusiveAdviceFragment
import com.android.module.framework.view.RewardAdFrameView
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.measure.DebugMeasureActivity
import com.android.module.hr.measure.MeasureEvent
import com.android.module.hr.measure.NavigationEvent

/**
 * kind == 0 -> hides the reward frame and requests the rewarded ad for [ExclusiveAdviceFragment]
 * kind == 1 -> reports a new position and size of a layout to the listener when they changed
 * kind == 2 -> posts the "tracker_to_detail" event for a heart rate record
 * other kinds -> handles a [NavigationEvent] of [DebugMeasureActivity]
 */
class MultiActionLambda(
    val kind: Int,
    val target: Any,
    val extra: Any,
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (kind) {
            0 -> {
                val view = target as RewardAdFrameView
                view.adFrameListener?.onAdHide()
                val fragment = extra as ExclusiveAdviceFragment
                // requireActivity throws if the fragment is not attached, so this branch must run
                // while the fragment is attached to an activity.
                val context = fragment.requireActivity()
                val resultCallback = RewardCallback(fragment, context, view)
                val errorCallback = ActivityLambda(context, 0)
                NewResultRewardAd.showRewardedAd(context, resultCallback, errorCallback)
            }

            1 -> {
                val coordinates = it as E0.n_2
                val state = target as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
                @Suppress("UNCHECKED_CAST")
                val listener = extra as (Any?) -> Unit

                // Each pixel value is truncated to an Int before it is divided by the system
                // density, so at density 2.0 a position of 301 pixels becomes 150.5.
                val position = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.f_2(
                    n0.d_2.c(coordinates.N(0L)).toInt() / Resources.getSystem().displayMetrics.density,
                    n0.d_2.d(coordinates.N(0L)).toInt() / Resources.getSystem().displayMetrics.density
                )

                // The packed size holds the width in the upper and the height in the lower 32 bits
                val height = (coordinates.k() and 0xffffffffL).toInt() / Resources.getSystem().displayMetrics.density
                // For a packed size of (300 shl 32) or 200 at density 2.0, the width is 300 / 2.0
                // = 150 and the height is 200 / 2.0 = 100.
                val width = (coordinates.k() shr 32).toInt() / Resources.getSystem().displayMetrics.density

                // The first field of the previous state is carried over, and only position and
                // size are replaced.
                val newState = com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2(
                    state.a,
                    position,
                    com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.g_2(width, height)
                )

                // A layout of zero size, or one equal to the previous state, sends nothing to the
                // listener.
                if (height > 0.0f && width > 0.0f && newState != state) {
                    listener.invoke(newState)
                }
            }

            2 -> {
                val info = extra as HeartRateInfo
                // The record travels as the payload, together with the constant 0 and the
                // "tracker" source string.
                EventCenter.instance.post("tracker_to_detail", 0, "tracker", info)
            }

            else -> {
                val event = it as NavigationEvent
                val activity = target as DebugMeasureActivity
                val viewModel = activity.cameraViewModel

                // The state reducer is applied before the MeasureEvent is sent. An event outside
                // these cases throws here, before any event reaches the main view model.
                when {
                    event == NavigationEvent.BackHome -> viewModel.updateState(
                        BackHomeReducer(
                            viewModel
                        )
                    )

                    event == NavigationEvent.GoNoPermission -> viewModel.updateState(
                        FirstStateReducer()
                    )

                    event == NavigationEvent.GoPre -> viewModel.updateState(SecondStateReducer())
                    event == NavigationEvent.GoMeasure -> viewModel.updateState(
                        StateReducerLambda(0)
                    )

                    event == NavigationEvent.GoSuccess -> viewModel.updateState(StateReducerLambda(1))
                    // The sub-index event is handed to its reducer together with the constant 4.
                    event is NavigationEvent.OnSubIndexChange -> viewModel.updateState(
                        SubIndexReducer(
                            event,
                            4
                        )
                    )

                    else -> throw NoWhenBranchMatchedException()
                }

                val action = when {
                    // selectedIndex 0 to 3 and, under index 2, subSelected 1 to 4 each pick a
                    // fixed event. Any other value falls back to MeasureAgainUI or FingerTap.
                    event is NavigationEvent.OnSubIndexChange -> when (event.selectedIndex) {
                        0 -> MeasureEvent.PermissionDenied
                        1 -> MeasureEvent.MeasureAgainUI
                        2 -> when (event.subSelected) {
                            1 -> MeasureEvent.FingerTap
                            2 -> MeasureEvent.StartMeasuring
                            3 -> {
                                // Progress advances by 20 and is capped at 100, so 50 becomes 70
                                // and 90 becomes 100. Extra must be a MeasureNewUITestState only
                                // on this path.
                                var newProgress = (extra as MeasureNewUITestState).progress + 20
                                newProgress = if (newProgress > 100) 100 else newProgress
                                MeasureEvent.UpdateProgress(newProgress)
                            }

                            4 -> MeasureEvent.MeasureSuccessUI
                            else -> MeasureEvent.FingerTap
                        }

                        3 -> MeasureEvent.MeasureSuccessUI
                        else -> MeasureEvent.MeasureAgainUI
                    }

                    event == NavigationEvent.BackHome -> MeasureEvent.MeasureAgainUI
                    event == NavigationEvent.GoNoPermission -> MeasureEvent.PermissionDenied
                    event == NavigationEvent.GoPre -> MeasureEvent.MeasureAgainUI
                    event == NavigationEvent.GoMeasure -> MeasureEvent.FingerTap
                    event == NavigationEvent.GoSuccess -> MeasureEvent.MeasureSuccessUI
                    else -> MeasureEvent.MeasureAgainUI
                }

                // Each event that passes the first when ends with exactly one MeasureEvent sent to
                // the main view model.
                activity.mainViewModel.handleEvent(action)
            }
        }
    }
}
