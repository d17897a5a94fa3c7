/*
 * Holds the bsNoteOptions setting from GlucoseReminderStore, paired with the time it was last
 * updated.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.data

import androidx.annotation.Keep
import app.alarm.GlucoseReminderStore
import strings.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.data.base.DataStoreBase
import app.cache.SpInfo

@Keep
class CommonSpData {

    var bsNoteOptions: SpInfo<String> = run {
        val store: DataStoreBase = GlucoseReminderStore
        val key = StringDecoder.decode("", "")
        val value = store.readValue<String>(key)
        // The update time is stored under its own prefixed key
        val timeKey = StringDecoder.decode("", "") + key
        var updateTime = 0L
        // runBlocking makes construction wait until the stored update time has been read. When
        // none is stored, 0 is used.
        runBlocking {
            updateTime = store.readLong(timeKey, 0L)
        }
        SpInfo(updateTime, value)
    }
        set(value) {
            val store = GlucoseReminderStore
            val key = StringDecoder.decode("", "")
            // The save is launched without waiting, so the field below changes at once, while the
            // store writes the value and its update time later.
            store.scope.launch {
                store.saveSpValue(key, value)
            }
            field = value
        }
}
