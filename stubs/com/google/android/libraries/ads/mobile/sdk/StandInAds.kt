// Stand-in for Google's next-gen Mobile Ads SDK: no ad server is reached. Each load is answered on
// the main thread: with a placeholder ad, or with the LoadAdError that a test's own call set through
// setLoadError. A placeholder ad shows a solid box with the word "Ad".
package com.google.android.libraries.ads.mobile.sdk

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo

object StandInAds {
    /** The error the next loads fail with; null lets them succeed. */
    @JvmStatic
    @Volatile
    var loadError: LoadAdError? = null

    /** Units that each load asked for, in order. */
    @JvmStatic
    val requestedUnits: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    private val main by lazy { Handler(Looper.getMainLooper()) }
    private var nextId = 0

    @JvmStatic
    fun setLoadError(code: Int, message: String) {
        loadError = LoadAdError(code, message)
    }

    fun <T> answer(adUnitId: String, make: (ResponseInfo) -> T, loaded: (T) -> Unit, failed: (LoadAdError) -> Unit) {
        requestedUnits.add(adUnitId)
        val error = loadError ?: if (adUnitId.isEmpty()) LoadAdError(1, "Invalid request: empty ad unit id") else null
        main.post {
            if (error != null) failed(error) else loaded(make(ResponseInfo("stand-in-${++nextId}", "stand-in")))
        }
    }

    fun post(task: () -> Unit) {
        main.post(task)
    }

    /** The value each shown placeholder ad reports as paid. */
    fun paidValue(): AdValue = AdValue(0L, "USD", PrecisionType.UNKNOWN)

    /**
     * Shows a full-screen placeholder over [activity]: showed, impression and paid are reported at
     * once, dismissed when the placeholder is tapped. Without a window it fails to show.
     */
    fun showFullScreen(activity: Activity, callback: () -> FullScreenContentEventCallback?, onDismiss: () -> Unit = {}) {
        val root = activity.window?.decorView as? ViewGroup
        if (root == null || activity.isFinishing) {
            callback()?.onAdFailedToShowFullScreenContent(FullScreenContentError(2, "The ad can't be shown now"))
            return
        }
        val view = placeholder(activity)
        view.setOnClickListener {
            root.removeView(view)
            onDismiss()
            callback()?.onAdDismissedFullScreenContent()
        }
        root.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        callback()?.let {
            it.onAdShowedFullScreenContent()
            it.onAdImpression()
            it.onAdPaid(paidValue())
        }
    }

    fun placeholder(context: Context): TextView = TextView(context).apply {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.rgb(0x55, 0x70, 0x8C))
        minHeight = 48
    }
}
