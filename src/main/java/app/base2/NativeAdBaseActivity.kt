/*
 * Shows a shared global native ad on screens whose activity field is set. On resume it registers
 * one listener, reuses or creates the current loader, and triggers display if the ad is already
 * loaded. The listener then launches a refresh that shows the ad and pins nativeAdContainer to its
 * current height.
 */
package app.base2

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.android.module.bs.ui.AddBsRecordActivity
import listener.OnGlobalNativeAdShowListener
import app.alarm.AppDataPrefs
import app.alarm.ThemeMode
import ads.GlobalNativeAd
import app.config.AdConfig2
import app.statusbar.StatusBarUtils
import app.support.SystemBars

abstract class NativeAdBaseActivity : BaseActivity() {

	/**
	 * Must be assigned for any ad work, because onResume, onShowAd and refresh all do nothing
	 * while it is null.
	 */
	var activity: AddBsRecordActivity? = null
	
    companion object {
        const val NO_FLAGS = 0
    }

	
	/**
	 * One listener per screen, created on the first resume that shows ads.
	 */
	private val adLazy = lazy {
		NativeAdListener(this)
	}

    /**
     * 设置window属性，对状态bar进行颜色适配
     */
    override fun setupWindow() {
        super.setupWindow()
        // True when the stored mode equals NIGHT_MODE_OFF, and it overrides the false set by
        // super.setupWindow.
        val isNightMode: Boolean = AppDataPrefs.instance.appNightMode == ThemeMode.NIGHT_MODE_OFF.value
        StatusBarUtils.setStatusBarMode(this, isNightMode)
    }
	
	
	override fun onResume() {
		super.onResume()
		SystemBars.applyImmersiveMode(this@NativeAdBaseActivity)
		if (activity != null) {
			val adEnabledValue = AdConfig2.getString("new_global_native_ad_enabled", "false")
			// True for every config value except exactly "false": for example, "true" or "on" show
			// the ad and "false" does not.
			val showAd = "true" == adEnabledValue
					|| "false" != adEnabledValue
			if (showAd) {
				GlobalNativeAd.loader
				GlobalNativeAd.showListener = adLazy.value
				
				val ad = GlobalNativeAd.currentLoader ?: GlobalNativeAd.loader.value
				GlobalNativeAd.currentLoader = ad
				
				if (ad?.isLoaded() == true) {
					GlobalNativeAd.showListener?.onShowAd()
				}
			}
		}
	}
	
    final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            SystemBars.applyImmersiveMode(this)
        }
    }

	class NativeAdListener(private val host: NativeAdBaseActivity) : OnGlobalNativeAdShowListener() {
		override fun onShowAd() {
			val activity = host.activity
			
			if (activity != null) {
				val adContainer = activity.binding.adContainer
				host.lifecycleScope.launchWhenResumed {
					NativeAdRefresh(host, adContainer).refresh()
				}
			}
		}
		
		class NativeAdRefresh(private val host: NativeAdBaseActivity,
		                      private val group: ViewGroup) {
			fun refresh() {
				GlobalNativeAd.loader
				GlobalNativeAd.show(host, group, 2, null)
				val activity = host.activity
				
				if (activity != null) {
					val nativeAdContainer = activity.binding.nativeAdContainer
					val adLayoutParams =
							nativeAdContainer.layoutParams as ConstraintLayout.LayoutParams
					// Current laid-out height, so 180 px becomes a fixed height of 180. At 0 the
					// params are reassigned unchanged.
					val measuredHeight = nativeAdContainer.height
					if (measuredHeight > 0) {
						adLayoutParams.height = measuredHeight
					}
					nativeAdContainer.layoutParams = adLayoutParams
				}
			}
		}
	}
}
