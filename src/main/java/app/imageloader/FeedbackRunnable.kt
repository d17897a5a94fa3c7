/*
 * Performs one of several actions chosen by an integer kind, casting the untyped target to the
 * type that kind expects. Kind 0 is what ImageUtils.hideImage posts when an icon download fails:
 * it hides the ImageView held in a WorkTagStore. Kind 2 gives vibration and sound feedback for a
 * MeasureActivity. Kind 1 passes its target to L4_2.a, and any other kind calls onResult(null) on
 * an m_2 callback.
 */
package app.imageloader

import S1.m_2
import android.media.AudioManager
import android.media.SoundPool
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import app.measure.MeasureActivity
import app.measure2.SoundHolder
import com.inmobi.media.L4_2

class FeedbackRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> {
                val tag = target as WorkTagStore
                val lock = tag.source
                val view = tag.target as ImageView

                // Locks the same source object that UiRunnable kind 0 locks before setting a
                // bitmap, so hiding and showing the view for one tag never run at the same time.
                synchronized(lock) {
                    try {
                        view.visibility = View.GONE
                    } catch (error: Exception) {
                        error.printStackTrace()
                    }
                }
            }
            1 -> {
                L4_2.a(target as L4_2)
            }
            2 -> {
                val activity = target as MeasureActivity
                // Short vibration followed by a click sound scaled to the current music volume.
                if (!activity.isFinishing) {
                    try {
                        var vibrator: Vibrator? = null
                        // The lookup by the "vibrator" name is kept only if it really is a
                        // Vibrator, so a missing service leaves vibrator null and the vibrate call
                        // is skipped.
                        val systemService = activity.getSystemService("vibrator")
                        if (systemService is Vibrator) {
                            vibrator = systemService
                        }
                        // -1 is VibrationEffect.DEFAULT_AMPLITUDE, so this gives a 60 ms pulse at
                        // the device's default strength.
                        vibrator?.vibrate(VibrationEffect.createOneShot(60L, -1))
                    } catch (error: Throwable) {
                        error.printStackTrace()
                    }
                }
                if (!activity.isFinishing) {
                    // Creates the shared SoundHolder lazily under the class lock, so callers that
                    // race here still build at most one instance.
                    val holder = synchronized(SoundHolder::class.java) {
                        if (SoundHolder.instance == null) {
                            SoundHolder.instance = SoundHolder(activity)
                        }
                        SoundHolder.instance!!
                    }
                    // Plays nothing if either the sound pool or the id map was never set up.
                    if ((holder.soundPool as SoundPool?) != null && (holder.soundIds as HashMap<Int, Int>?) != null) {
                        val audioManager = holder.audioManager as AudioManager?
                        if (audioManager != null) {
                            // Stream 3 is AudioManager.STREAM_MUSIC. The ratio maps the music
                            // volume into 0..1; for example, level 6 of a maximum of 15 plays at
                            // 0.4 on both channels.
                            val volume = audioManager.getStreamVolume(3).toFloat() /
                                (holder.audioManager as AudioManager).getStreamMaxVolume(3)
                            (holder.soundPool as SoundPool).play(
                                (holder.soundIds as HashMap<Int, Int>)[4] as Int,
                                volume,
                                volume,
                                1,
                                0,
                                1.0f,
                            )
                        }
                    }
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here, so the target must be an m_2 or the
                // cast throws ClassCastException.
                val callback = target as m_2<Any?, Any?>
                callback.onResult(null)
            }
        }
    }
}
