package com.android.module.hr

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import banner.BannerPagerAdapter
import com.zhpan.bannerview.BannerViewPager

/*
 * The banner pager's calls under the names GuidePermissionActivity and GuidePageChangeListener
 * use (the library is a stand-in in stubs/, which keeps the names the other guide screens call).
 */

fun BannerViewPager.setAutoPlay(autoPlay: Boolean): BannerViewPager {
    g.options.autoPlay = autoPlay
    return this
}

fun BannerViewPager.setInterval(interval: Int): BannerViewPager {
    g.options.interval = interval
    return this
}

fun BannerViewPager.setOffScreenPageLimit(limit: Int): BannerViewPager {
    g.options.pageLimit = limit
    return this
}

/** The stand-in has no indicator of its own; the guide shows its own indicator view. */
fun BannerViewPager.setIndicatorVisibility(visibility: Int): BannerViewPager = this

fun BannerViewPager.registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
    j = callback
}

var BannerViewPager.adapter: BannerPagerAdapter<*>?
    get() = i
    set(value) {
        i = value
    }

fun BannerViewPager.create(data: List<*>) = c(data)

fun BannerViewPager.setCurrentItem(item: Int, smooth: Boolean) = j(item, smooth)

/** Starts auto-play again. */
fun BannerViewPager.m() = i(true)

/** Stops auto-play. */
fun BannerViewPager.k() = i(false)
