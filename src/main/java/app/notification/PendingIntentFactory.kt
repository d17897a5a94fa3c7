package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.BridgeActivity
import kotlin.random.Random

abstract class PendingIntentFactory {

    /** Fills a notification layout and points its buttons at createPendingIntent. */
    abstract fun bindViews(view: Context, remoteViews: RemoteViews)

    /**
     * The request code is the notification type. The random action usually makes each intent
     * differ from earlier ones, so a new PendingIntent is created instead of an existing one being
     * updated.
     */
    fun createPendingIntent(type: Int, context: Context): PendingIntent {
        val notificationIntent = Intent(context, BridgeActivity::class.java)

        // Add extras for the source page and the notification type
        notificationIntent.putExtra("main_from_page", "from_notification_permanent")
        notificationIntent.putExtra("notification_type", type)
        // Restrict the intent to this package
        notificationIntent.setPackage(context.packageName)
        // Random action string
        notificationIntent.action = "${Random.nextInt()}"
        // Update an existing PendingIntent and keep it immutable
        return PendingIntent.getActivity(
            context,
            type,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
