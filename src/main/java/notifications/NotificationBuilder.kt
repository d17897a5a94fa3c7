package notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * NotificationCompat.Builder that can also set or clear any Notification flag (setFlag); the flags
 * are applied to the notification that build gives.
 */
class NotificationBuilder(context: Context, channelId: String) : NotificationCompat.Builder(context, channelId) {
    private var flagsOn = 0
    private var flagsOff = 0

    override fun setSmallIcon(icon: Int): NotificationBuilder {
        super.setSmallIcon(icon)
        return this
    }

    fun setFlag(mask: Int, value: Boolean): NotificationBuilder {
        if (value) {
            flagsOn = flagsOn or mask
            flagsOff = flagsOff and mask.inv()
        } else {
            flagsOff = flagsOff or mask
            flagsOn = flagsOn and mask.inv()
        }
        return this
    }

    /** The notification that build() starts from: NotificationCompat.Builder's own (package-private) field. */
    val mNotification: Notification
        get() = NotificationCompat.Builder::class.java.getDeclaredField("mNotification").also { it.isAccessible = true }.get(this) as Notification

    override fun build(): Notification {
        val notification = super.build()
        notification.flags = (notification.flags or flagsOn) and flagsOff.inv()
        return notification
    }
}
