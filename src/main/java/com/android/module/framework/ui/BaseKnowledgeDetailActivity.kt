/*
 * Base screen for one knowledge article. It tints the status bar, back icon, label and backgrounds
 * from currentType, and loads a banner into cvDetail. initData checks the app signature first and
 * halts the process on a mismatch or an error. It then calls setupAdapter, resets currentType,
 * launches an initial refresh and sends a read event. Subclasses supply setupAdapter and
 * refreshData. refreshData runs on back press and, once needsRefresh is set, on every later
 * resume. Tapping o3 or o5 flips isCollapsed and launches a non-initial refresh.
 */
package com.android.module.framework.ui

import android.graphics.Color
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.ads6.BannerDetailCard
import app.ads6.CounterHolder
import app.analytics.FbEventSendHelper
import com.android.module.framework.R
import com.android.module.framework.databinding.ActivityKnowledgeDetailBinding
import com.android.module.framework.view.adapter.KnowledgeDetailAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import app.util5.BloodPressureLevel
import app.base2.BaseActivity
import viewbinding.ActivityBindingDelegate
import app.knowledge.detail.KnowledgeDetailInitContinuation
import app.knowledge.detail.RefreshViewContinuation
import app.knowledge.detail.SpaceHeightAttachListener
import guard.ActivityGuard
import app.ads5.IntGlobalAd
import app.alarm.KnowledgeItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.remoteconfig.RemoteSwitches
import app.security3.AppSignatureChecker
import app.util5.ViewUtils

abstract class BaseKnowledgeDetailActivity : BaseActivity(), BaseQuickAdapter.OnItemChildClickListener {
    /**
     * BindingFactory builds this from the activity's views and throws if any required view is
     * missing.
     */
    val binding: ActivityKnowledgeDetailBinding by ActivityBindingDelegate(BindingFactory(1))
    var recyclerAdapter: BloodPressureLevel? = null
    var knowledgeAdapter: KnowledgeDetailAdapter? = null
    /**
     * Set by onBackPressed. From then on, every onResume calls refreshData.
     */
    var needsRefresh = false
    var defaultType = KnowledgeItem.KNOWLEDGE_1
    var currentType = defaultType
    var isCollapsed = true



    override fun initViews() {
        val space = binding.space
        // Adds the status bar height to the spacer; for example, a 0 px spacer with a 72 px status
        // bar becomes 72 px. When the spacer is not yet attached, SpaceHeightAttachListener
        // receives the spacer and the activity instead.
        if (space.isAttachedToWindow) {
            val params = space.getLayoutParams()
            params.height = params.height + ViewUtils.statusBarHeight(this)
        }else{
            // 否则监听 attach 事件
            space.addOnAttachStateChangeListener(SpaceHeightAttachListener(space, this))
        }
        ViewUtils.setStatusBarLight(this,currentType.isLightTheme())
        binding.iv7.setColorFilter(if (currentType.isLightTheme()) Color.BLACK else Color.WHITE)
        // The init work runs on the IO dispatcher, and the view setup below does not wait for it.
        lifecycleScope.launch(Dispatchers.IO, block = KnowledgeDetailInitContinuation(this@BaseKnowledgeDetailActivity))
        binding.tvLabel.setTextColor(if (currentType.isLightTheme()) Color.BLACK else Color.WHITE)
        binding.iv8.setImageResource(currentType.getIconRes())
        binding.vShell.setBackgroundColor(ResourcesCompat.getColor(getResources(),currentType.getColorRes(),null))
        binding.iv9.setBackgroundColor(ResourcesCompat.getColor(getResources(),currentType.getColorRes(),null))
        ViewUtils.setDelayedClick(binding.iv7, 600L) { onBackPressed() }
        BannerDetailCard.instance.loadAd(this, binding.cvDetail)
    }

    final override fun getLayoutId(): Int {
        return R.layout.activity_knowledge_detail
    }

    final override fun initData() {
        ActivityGuard.attach(this)
        try {
            //接受侧 获取签名信息  获取签名字符串  与硬编码的签名字符串对比验证
            val sign = AppSignatureChecker.getAppSignature(this).subSequence(2730, 2761)
                    .toString()
            val signBytes = sign.toByteArray()
            val expected = "7ad494654ba357255966a7d81595377"
            val expectedBytes = expected.toByteArray()
            // The parity of the current millisecond picks the check. 0 runs the prefix comparison
            // below; 1 compares all 31 bytes.
            val mode = System.currentTimeMillis() % 2
            val isEqual = if (mode == 0L) {
                // Compare only a randomly sized prefix of the signature
                val end = AppSignatureChecker.random.nextInt(0, signBytes.size / 2)
                (0..end).all { signBytes[it] == expectedBytes[it] }
            } else signBytes.contentEquals(expectedBytes)
            if (!isEqual) {
                AppSignatureChecker.haltProcess()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception, including an out-of-range slice, also halts the process.
            AppSignatureChecker.haltProcess()
        }
        setupAdapter()
        // currentType starts again from defaultType before the initial refresh, which is launched
        // with true.
        currentType = defaultType
        lifecycleScope.launch(Dispatchers.Default, block = RefreshViewContinuation(this@BaseKnowledgeDetailActivity, true))
        lifecycleScope.launch(Dispatchers.IO) {
            val helper = FbEventSendHelper
            // The event value is built from defaultType's name split on "_". The second part is
            // parsed as an int and zero-padded; for example, KNOWLEDGE_1 gives "info01&". The
            // title mode "true" maps to titleS, "false" to titleL and anything else to error.
            // After that come the days parameter and the user country, each separated by '&'. A
            // name without a numeric second part throws inside this coroutine.
            val types = defaultType.name.split("_")
            val typeIndex = types[1].toInt()
            helper.sendAbEvent(this@BaseKnowledgeDetailActivity,"info_read","${"info".plus(typeIndex.let { if (it < 10) "0$it" else it.toString() }).plus('&')}${
                when( RemoteSwitches.getKnowledgeTitleMode(
                    this@BaseKnowledgeDetailActivity
                ) ){
                    "true"-> "titleS"
                    "false"-> "titleL"
                    else -> "error"
                } }&${helper.buildDaysParam().plus('&')}${RemoteSwitches.getUserCountry(this@BaseKnowledgeDetailActivity)}")
        }
    }

    abstract fun setupAdapter()

    final override fun onBackPressed() {
        // super is not called, so the default back behaviour does not run from here. The method
        // may show an interstitial, resets CounterHolder.counter, marks needsRefresh and
        // refreshes.
        IntGlobalAd.instance.showIfAllowed(this)
        CounterHolder.counter = 0
        needsRefresh = true
        refreshData()
    }
    abstract fun refreshData()
    final override fun onDestroy() {
        super.onDestroy()
        // The banner is released after super.onDestroy returns.
        BannerDetailCard.instance.destroyAd(this)
    }

    final override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>?,
        view: View?,
        position: Int
    ) {

        // Only o3 and o5 toggle collapse. The false argument marks this refresh as not the initial
        // one from initData.
        if (view?.getId() == R.id.o3 || view?.getId() == R.id.o5 ) {
            isCollapsed = !isCollapsed
            lifecycleScope.launch(Dispatchers.Default, block = RefreshViewContinuation(this@BaseKnowledgeDetailActivity,false))
        }
    }

    final override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            refreshData()
        }
    }
}
