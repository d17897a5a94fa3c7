/*
 * Binds each AdType to a row that shows its name and a checkbox. The checkbox is ticked when the
 * name appears in the list parsed from AppPrefs.AD_RELOAD_NEXT_ADS. Toggling the box goes to an
 * AdTypeCheckedListener for that item, and row clicks go through the adapter's child-click
 * callback.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import actions.AdTypeCheckedListener
import ads.AdType
import android.content.Context
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import converters.StringListConverter
import data.AppPrefs

class DebugAdsDialogAdapter(val context: Context, list: List<AdType>) : BaseQuickAdapter<AdType, BaseViewHolder>(R.layout.item_debug_ads, list) {

    override fun convert(helper: BaseViewHolder, item: AdType) {
        helper.setText(R.id.tv_ad_type_name, item.name)
        helper.setGone(R.id.cb, true)


        val adName = AppPrefs.AD_RELOAD_NEXT_ADS

        // The checked state is re-read from preferences on every bind, so a recycled row shows
        // this item's state rather than the previous item's. The stored value is split by
        // StringListConverter and matched on the exact enum name.
        helper.setChecked(R.id.cb, StringListConverter.toList(adName).contains(item.name))

        // Each bind installs a fresh listener bound to this row's item.
        helper.setOnCheckedChangeListener(R.id.cb, AdTypeCheckedListener(item))
        helper.addOnClickListener(R.id.cl_root)


    }
}
