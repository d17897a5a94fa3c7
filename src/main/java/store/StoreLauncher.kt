package store

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import rateconfig.RateConfig

object StoreLauncher {
    /** Opens the app's page in the store app, or on the store's web site when no store app is there. */
    fun openStore(context: Context, config: RateConfig) {
        val flags = Intent.FLAG_ACTIVITY_NEW_TASK
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + config.packageName)).addFlags(flags))
        } catch (e: ActivityNotFoundException) {
            try {
                context.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + config.packageName)).addFlags(flags)
                )
            } catch (e2: ActivityNotFoundException) {
                e2.printStackTrace()
            }
        }
    }
}
