/*
 * Applies one input to the target according to kind: forwarding it to Ah_2 or xi, replacing the
 * FAQ adapter's data with the given list, or logging a screen-shown event.
 */
package app.dispatch3

import android.content.Context

import analytics.EventTracker

import com.android.module.aidoctor.adapter.AiFaqAdapter
import com.android.module.bs.ui.AddBsRecordActivity
import com.inmobi.media.Ah_2
import com.inmobi.media.vh_2
import com.inmobi.media.xi

import faq.AiFaqPage

class ValueHandler(val target: Any?, val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? = when (kind) {
        0 -> Ah_2.a(target as Ah_2, input as vh_2)
        1 -> {
            // Throws if input is null or not a Boolean.
            val enabled = input as Boolean
            xi.a(target as xi, enabled)
        }
        2 -> {
            @Suppress("UNCHECKED_CAST")
            val list = input as MutableList<Nothing>
            ((target as AiFaqPage).faqAdapterLazy.value as AiFaqAdapter).setNewData(list)
            Unit
        }
        else -> {
            // The Boolean is only type-checked, so bs_add_show is logged for true and false alike.
            input as Boolean
            val applicationContext: Context = (target as AddBsRecordActivity).applicationContext
            EventTracker.logEvent(applicationContext, "bs_add_show")
            Unit
        }
    }
}
