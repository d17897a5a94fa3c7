/*
 * A Runnable that runs one of three deferred results, chosen by the type code. Type 0 renders a
 * native ad into its binder's view, swaps the progress bar for the ad and starts a new viewability
 * session. Type 1 passes a created-credential result to a login handler, and any other code calls
 * ActivityHandler.b.
 */
package ads.nativead.view

import android.view.View
import android.widget.ProgressBar
import com.adjust.sdk.ActivityHandler
import com.adjust.sdk.OnIsEnabledListener
import credentials.CreateCredentialResult
import login.LoginHandler
import java.lang.ref.WeakReference

class ViewLoadTask(
    val type: Int,
    val owner: Any,
    val extra: Any
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val binder = owner as NativeAdBinder
                val adView = binder.adView
                val context = adView.context
                val nativeAd = binder.nativeAd
                // The render result is kept on the binder, built from the native ad and the ad
                // view's context.
                binder.renderResult = AdRenderer.render(nativeAd, 1, null, context)
                // Holding the view through a WeakReference means the binder alone does not keep
                // the view from being garbage-collected.
                binder.viewRef = WeakReference(adView)
                (extra as ProgressBar).visibility = View.GONE
                adView.visibility = View.VISIBLE
                val previousSession = binder.session
                // Any earlier viewability session is finished before being replaced, so a binder
                // never has two sessions running.
                if (previousSession != null) {
                    previousSession.finish()
                }
                val session = ViewabilitySession.create(nativeAd.vendorKey, nativeAd.resourceUrl, null)
                binder.session = session
                // The new session starts tracking at once only if the binder is already marked
                // visible; otherwise it is stored without being started.
                if (binder.isVisible) {
                    session.start(adView)
                }
            }
            1 -> {
                val loginHandler = owner as LoginHandler
                val result = extra as CreateCredentialResult
                // requireCallback passes the result to the handler's callback without a null
                // check.
                loginHandler.requireCallback().onResult(result)
            }
            else -> ActivityHandler.b(owner as ActivityHandler, extra as OnIsEnabledListener)
        }
    }
}
