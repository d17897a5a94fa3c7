package app.measure2

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

/**
 * The measure screen's click sound: a sound pool, the loaded sound ids by kind (4 is the click)
 * and the audio manager whose music volume scales it. The first commit ships no sound file, so
 * no sound is loaded and the click plays none.
 */
class SoundHolder(activity: Activity) {

    val soundPool: SoundPool? = SoundPool.Builder()
        .setMaxStreams(1)
        .setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
        )
        .build()

    val soundIds: HashMap<Int, Int>? = HashMap()

    val audioManager: AudioManager? =
        activity.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager?

    companion object {
        @JvmStatic
        var instance: SoundHolder? = null
    }
}
