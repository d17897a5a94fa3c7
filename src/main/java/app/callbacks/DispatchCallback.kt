/*
 * One callback object serves several listener interfaces at once. Only invoke uses `type`: type 1
 * reports the playing state to a player listener, and any other type reports a playback state.
 * onFinished forwards a native ad task's finish to its listener. onActivityResult logs an in-app
 * update result and clears the holder's checked flag.
 */
package app.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ads.nativead.view.NativeAdLoader
import ads.nativead.view.NativeAdTask
import android.app.Activity
import app.codec.EventListeners
import app.converter.LegacyEventListeners
import app.dispatch.PlaybackController
import app.dispatch.PlayerCore
import appupdate.AppUpdateHelper
import appupdate.UpdateHolder
import player.PlayerApi
import playback.PlaybackSession
import playback.PlaybackState

class DispatchCallback(
    @JvmField val target: Any,
    @JvmField val type: Int
) : EventListeners.Event,
    LegacyEventListeners.Event,
    NativeAdLoader.FinishListener,
    ActivityResultCallback<Any?> {

    override fun invoke(o: Any?) {
        when (type) {
            1 -> {
                val listener = o as PlayerApi.Listener
                val mode = PlayerCore.mode
                // Pushes the controller's current isPlaying value to the listener passed in.
                listener.onIsPlayingChanged((target as PlaybackController).isPlaying())
            }

            else -> {
                (o as PlaybackSession.Listener).onStateChanged(target as PlaybackState)
            }
        }
    }

    override fun onFinished() {
        val b = target as NativeAdTask
        val s = b.config.placement
        // Only the task's own listener is notified.
        b.listener.onFinished()
    }

    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResult
        val b = target as UpdateHolder
        val app = AppUpdateHelper
        AppUpdateHelper.logMessage("update result = $result")
        // RESULT_OK (-1), RESULT_CANCELED (0) and code 1 all clear b.checked. Any other result
        // code leaves it unchanged.
        when(result.resultCode){
            Activity.RESULT_OK->{
                if (b.checked) {
                    b.checked = false
                }
            }
            Activity.RESULT_CANCELED->{
                if (b.checked) {
                    b.checked = false
                }
            }
            1->{
                if (b.checked) {
                    b.checked = false
                }
            }
        }
    }

}
