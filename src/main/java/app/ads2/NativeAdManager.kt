/*
 * Manages one native ad from request to on-screen view. requestAd starts a load only when no load
 * is running, no ad is held and no view exists, then queues a NativeAdLoadTask. fetchNativeAd
 * builds the request, and its callback stores the ad in nativeAd and attaches a
 * NativeAdEventCallback. showAd builds adView once from a subclass layout through createAdView and
 * moves it into the given container, reporting the result through setActive. destroyAd releases
 * both the ad and the view so the next requestAd can run.
 */
package app.ads2

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.AdSimpleManager
import app.check.AppValidator
import app.imageloader.ImageUtils
import strings.StringDecoder
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoaderCallback
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * 原生广告管理：加载/渲染/生命周期
 */
abstract class NativeAdManager : BaseAdManager() {
    /**
     * Holds the loaded ad from onNativeAdLoaded until destroyAd; while it is set, requestAd starts
     * no new load.
     */
    var nativeAd: NativeAd? = null
    /**
     * Built by the first showAd for the current ad and reused by later calls, even with a
     * different isLargeStyle, until destroyAd clears it.
     */
    @JvmField
    var adView: NativeAdView? = null

    /**
     * 加载图标时传入的对象
     */
    val lock = Any()

    /**
     * AdChoices 图标位置
     */
    val adChoicesPlacement: AdChoicesPlacement = AdChoicesPlacement.TOP_RIGHT

    /**
     * 销毁原生广告
     * @param context 上下文
     */
    fun destroyAd(context: Context?) {
        // The ad is destroyed and set to null, then the view reference and loading are reset; the
        // catch repeats the view and loading resets.
        try {
            if (this.nativeAd != null) {
                this.nativeAd!!.destroy()
                this.nativeAd = null
            }

            this.adView = null
            loading = false

            val logMessage = getLogPrefix() + StringDecoder.decode("", "")
            AdSimpleManager.logMessage(context, logMessage)
        } catch (e: Exception) {
            e.printStackTrace()

            loading = false
            this.adView = null
        }
    }

    /**
     * Passes the application context, so the load keeps no reference to the Activity.
     */
    fun loadAd(activity: Activity) = requestAd(activity.applicationContext)

    fun requestAd(ctx: Context) {
        AppValidator.verifyPackage(ctx)

        // A held ad or an existing view means the current ad has not been destroyed yet, so no new
        // request is made.
        if (!loading && !hasNativeAd() && this.adView == null) {
            val applicationContext = ctx.applicationContext

            // When the cap check returns true, only recordLoad runs and loading stays false.
            if (checkDailyCap(applicationContext)) {
                recordLoad(applicationContext)
            } else {
                loading = true
                // loading is set before queueing, so calls made while the task waits are ignored.
                runWhenInitialized(NativeAdLoadTask(this, applicationContext))
            }
        }
    }

    /**
     * 是否有原生广告
     * @return 是/否
     */
    fun hasNativeAd(): Boolean = this.nativeAd != null

    /**
     * 渲染原生广告
     * @param context 上下文
     * @param container 视图容器
     * @param isLargeStyle 大样式
     */
    fun showAd(context: Context?, container: ViewGroup, isLargeStyle: Boolean) {
        // A null context ends with setActive(false) before any state is read.
        if (context == null) {
            setActive(false)
            return
        }

        val applicationContext = context.applicationContext
        if (this.nativeAd == null) {
            setActive(false)
            val logMessage = getLogPrefix() + StringDecoder.decode("", "")
            AdSimpleManager.logMessage(applicationContext, logMessage)
            return
        }

        try {
            // The layout choice applies only when the view is first built; later calls reuse the
            // existing view.
            if (this.adView == null) {
                val layoutId = if (isLargeStyle) getLargeLayoutId() else getSmallLayoutId()
                this.adView = createAdView(applicationContext, layoutId, this.nativeAd!!)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            setActive(false)

            val logMessage = getLogPrefix() + StringDecoder.decode("", "") + e.message
            AdSimpleManager.logMessage(applicationContext, logMessage)
            return
        }

        // createAdView returns null when the ad has no media content or building fails, and that
        // leads to the else branch.
        if (this.adView != null) {
            try {
                container.removeAllViews()

                // An Android view can have only one parent, so every child is removed from any
                // previous parent before addView; without this, adding the view to a second
                // container throws IllegalStateException.
                val parent = adView?.parent as ViewGroup?
                parent?.removeAllViews()

                container.addView(this.adView)
                this.adView?.visibility = View.VISIBLE
                setActive(true)

                val logMessage = getLogPrefix() + StringDecoder.decode("", "")
                AdSimpleManager.logMessage(applicationContext, logMessage)
            } catch (e: Exception) {
                setActive(false)

                val logMessage = getLogPrefix() + StringDecoder.decode("", "") + e.message
                AdSimpleManager.logMessage(applicationContext, logMessage)
            }
        } else {
            val logMessage = getLogPrefix() + StringDecoder.decode("", "")
            AdSimpleManager.logMessage(applicationContext, logMessage)
            setActive(false)
        }
    }

    abstract fun getSmallLayoutId(): Int
    abstract fun getLargeLayoutId(): Int

    /**
     * 创建广告布局
     * @param context 上下文
     * @param layoutResourceId 广告布局ID
     * @param nativeAd 原生广告对象
     * @return 广告布局对象
     */
    fun createAdView(context: Context, layoutResourceId: Int, nativeAd: NativeAd): NativeAdView? {
        try {
            // Inflated with a null root, so the layout root's own layout attributes are not
            // applied when it is added to the NativeAdView.
            val inflatedView = LayoutInflater.from(context).inflate(layoutResourceId, null)
            val mediaContent = nativeAd.getMediaContent()

            // An ad without media content produces no view.
            if (mediaContent == null) {
                return null
            }

            val resultAdView = NativeAdView(context)
            resultAdView.addView(inflatedView)
            // The layout needs the ids primary, body, cta, icon, ad_image and media_view; if one
            // is missing, a later call on null throws and the catch returns null.
            resultAdView.setHeadlineView(inflatedView.findViewById(R.id.primary))
            resultAdView.setBodyView(inflatedView.findViewById(R.id.body))
            resultAdView.setCallToActionView(inflatedView.findViewById(R.id.cta))
            resultAdView.setIconView(inflatedView.findViewById(R.id.icon))

            val adImageView = inflatedView.findViewById<ImageView>(R.id.ad_image)
            // The static image is hidden, and the media is shown through a MediaView added to the
            // media_view container.
            adImageView.setVisibility(View.GONE)

            val layout = inflatedView.findViewById<LinearLayout>(R.id.media_view)
            layout.setVisibility(View.VISIBLE)

            val mediaView = MediaView(context)
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            mediaView.setLayoutParams(LinearLayout.LayoutParams(-1, -2))
            layout.addView(mediaView)

            val imageBoundsAdjuster = ImageBoundsAdjuster()
            // The listener is set before setMediaContent, so ImageView children the MediaView adds
            // afterwards get adjustViewBounds.
            mediaView.setOnHierarchyChangeListener(imageBoundsAdjuster)

            mediaView.setMediaContent(mediaContent)

            // Each cast throws if the mapped view is not a TextView, and the catch then returns
            // null.
            val headlineView = resultAdView.getHeadlineView() as TextView
            headlineView.setText(nativeAd.getHeadline())

            val bodyView = resultAdView.getBodyView() as TextView
            bodyView.setText(nativeAd.getBody())

            val ctaView = resultAdView.getCallToActionView() as TextView
            ctaView.setText(nativeAd.getCallToAction())

            ImageUtils.loadIcon(context, nativeAd, resultAdView, lock)
            // The ad is registered only after every asset view has been mapped and filled.
            resultAdView.registerNativeAd(nativeAd, mediaView)

            val logMessage = getLogPrefix() + StringDecoder.decode("", "")
            AdSimpleManager.logMessage(context, logMessage)
            return resultAdView
        } catch (e: Throwable) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 加载Google原生广告
     * @param context 上下文
     */
    fun fetchNativeAd(context: Context) {
        val applicationContext = context.applicationContext

        val adUnit = getAdUnitId(applicationContext)
        // Requests only the NATIVE format, with landscape media and the AdChoices icon at the top
        // right.
        val request = NativeAdRequest.Builder(adUnit, listOf(NativeAd.NativeAdType.NATIVE))
            .setMediaAspectRatio(NativeAd.NativeMediaAspectRatio.LANDSCAPE)
            .setAdChoicesPlacement(adChoicesPlacement)
            .build()

        // This task is posted to the main thread before the load request is sent.
        runOnMainThread(ContextCallback(this, applicationContext))

        val nativeAdLoadCallback: NativeAdLoaderCallback = object : NativeAdLoaderCallback {
            override fun onNativeAdLoaded(ad: NativeAd) {
                val logMessage = getLogPrefix() + StringDecoder.decode("", "")
                AdSimpleManager.logMessage(applicationContext, logMessage)

                // Once loading is cleared and nativeAd is set, hasNativeAd reports true, so
                // requestAd skips new loads until destroyAd runs.
                loading = false

                nativeAd = ad
                ad.setAdEventCallback(NativeAdEventCallback(this@NativeAdManager, applicationContext, ad))
                runOnMainThread(ContextOrBytesCallback(0, this@NativeAdManager, applicationContext))
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Only loading is reset and nativeAd is left unchanged, so requestAd can start
                // another load.
                loading = false
                setErrorMessage(getLogPrefix() + StringDecoder.decode("", "") + loadAdError.code + StringDecoder.decode("", "") + loadAdError.message)

                val logMessage = getLogPrefix() + StringDecoder.decode("", "") + loadAdError.code + StringDecoder.decode("", "") + loadAdError.message
                AdSimpleManager.logMessage(applicationContext, logMessage)
            }
        }

        // 加载前会校验请求，无效请求通过 onAdFailedToLoad 回调
        NativeAdLoader.load(request, nativeAdLoadCallback)
    }
}
