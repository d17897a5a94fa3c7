/*
 * Places the asset views of a native ad inside this layout. Each view is stored in and read back
 * from nativeAdViewContainer under a fixed key: "3004" body, "3005" advertiser, "3006" store,
 * "3007" price, "3010" media. A getter and its setter must use the same key.
 */
package sa

import ads_mobile_sdk.gt1
import ads_mobile_sdk.hr1
import android.content.Context
import android.view.View

class NativeAdView(context: Context) : ka.l_2(context) {


    companion object {

        const val c = 0

    }


    /**
     * Registers view under the media key, gives a non-null view a gt1 built on this layout, then
     * passes source.b_4 on.
     */
    fun a(source: hr1, view: b_2?) {

        nativeAdViewContainer.a(view, "3010")
        view?.also {
            val mediaViewLegacy = gt1(this)
            // Assigns the media view's c while holding that view's lock.
            synchronized(it!!) { it.c = mediaViewLegacy }
            // Pass the media view's scale type on, if one is set.
            it.a?.let { scaleType -> mediaViewLegacy.a(scaleType) }
        }

        nativeAdViewContainer.a(source.b_4)

    }

    fun getBodyView(): View? {
        return nativeAdViewContainer.b("3004")
    }

    fun setBodyView(bodyView: View?) {
        nativeAdViewContainer.a(bodyView, "3004")
    }

    fun getAdvertiserView(): View? {
        return nativeAdViewContainer.b("3005")
    }

    fun setAdvertiserView(advertiserView: View?) {
        nativeAdViewContainer.a(advertiserView, "3005")
    }

    fun getStoreView(): View? {
        return nativeAdViewContainer.b("3006")
    }

    fun setStoreView(storeView: View?) {
        nativeAdViewContainer.a(storeView, "3006")
    }

    fun getPriceView(): View? {
        return nativeAdViewContainer.b("3007")
    }

    fun setPriceView(priceView: View?) {
        nativeAdViewContainer.a(priceView, "3007")
    }

    /**
     * Yields null when nothing is stored under "3010" or the stored view is not a b_2.
     */
    fun getMediaView(): b_2? {
        return nativeAdViewContainer.b("3010") as? b_2
    }

}
