/*
 * Shows the rating dialog from a coroutine, switching to the main thread first. It builds a
 * RateConfig from whether the locale is right-to-left and from the package name, then makes a
 * RateCallback and a RateStarsView. The view's dialog and its action-button listener are wired in
 * before the dialog is shown.
 */
package app.rate

import androidx.fragment.app.FragmentActivity
import app.util5.LocaleUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rateanim.StarAnimState
import rateconfig.RateConfig

/** Shows the rating sheet over [host]: five stars, then the action that submits the rating. */
class ShowRateDialogCoroutine(private val host: FragmentActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            // A finishing or destroyed activity cannot host a dialog, so nothing is shown then.
            if (host.isFinishing || host.isDestroyed) return@withContext
            val config = RateConfig(LocaleUtils.isRtlLocale(), false, R.string.store_default_body, host.packageName)
            val callback = RateCallback(host, 0)
            val view = RateStarsView()
            val dialog = view.createDialog(host, config, StarAnimState(view), callback)
            view.dialog = dialog
            view.actionButton.setOnClickListener(RateDialogClickListener(view, host, config, callback))
            dialog.show()
        }
    }
}
