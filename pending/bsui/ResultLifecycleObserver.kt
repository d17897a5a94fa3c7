/*
 * When d is called, this shows the content group, the stored condition index and its ConditionSet
 * name, then attaches a throttled click handler to the rate button.
 */
package bsui

import android.view.View
import androidx.lifecycle.e_2
import androidx.lifecycle.y_2
import bsbinding.ResultPanelBinding
import app.rate.RateCallback
import records.ConditionSet
import bsprefs.BsSettings
import viewutils.ViewUtils

class ResultLifecycleObserver(val binding: ResultPanelBinding, val resultListener: ResultCallback?) : e_2 {

    override fun d(owner: y_2) {
        binding.contentGroup.visibility = View.VISIBLE
        binding.conditionValue.text = BsSettings.getCondition2().toString()
        // getOrNull gives a null name rather than throwing if the stored index is out of range.
        binding.conditionName.text = ConditionSet.values().getOrNull(BsSettings.getCondition2())?.name
        registrateEventListener()
    }

    private fun registrateEventListener() {
        ViewUtils.setThrottledClick(binding.rateButton, 600L, RateCallback(this, 4))
    }

}
