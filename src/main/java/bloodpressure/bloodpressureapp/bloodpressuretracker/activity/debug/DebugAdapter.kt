/*
 * Fills the debug screen's rows from DebugItem values. The base adapter picks each row's layout by
 * type, and convert writes the title into it, plus a click action, a switch state or a shown value
 * depending on the variant. Rows are reused, so each bind sets its listeners again.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity.debug

import androidx.appcompat.widget.SwitchCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The debug screen's rows: a section title (type 0), an action (1), a switch (2) and a value (3),
 * each laid out with the layout that the screen registers for its type.
 */
class DebugAdapter(list: List<DebugItem>) : BaseMultiItemQuickAdapter<DebugItem, BaseViewHolder>(list) {

    /**
     * Made public so the screen can register a layout for each type; it only forwards to the base
     * adapter.
     */
    public override fun addItemType(type: Int, layoutResId: Int) {
        super.addItemType(type, layoutResId)
    }

    override fun convert(helper: BaseViewHolder, item: DebugItem?) {
        when (item) {
            is DebugItem.TitleItem -> helper.setText(R.id.debug_item_title, item.title)
            is DebugItem.ActionItem -> {
                helper.setText(R.id.debug_item_title, item.title)
                helper.itemView.setOnClickListener { item.onClick() }
            }
            is DebugItem.SwitchItem -> {
                helper.setText(R.id.debug_item_title, item.title)
                val switch = helper.getView<SwitchCompat>(R.id.debug_item_switch)
                // The old listener is removed first. Otherwise setting isChecked on a reused row
                // would fire onToggle for the value being shown rather than for a tap.
                switch.setOnCheckedChangeListener(null)
                switch.isChecked = item.valueProvider()
                switch.setOnCheckedChangeListener { _, checked -> item.onToggle(checked) }
            }
            is DebugItem.InputItem -> {
                helper.setText(R.id.debug_item_title, item.title)
                helper.setText(R.id.debug_item_value, item.valueProvider())
                helper.itemView.setOnClickListener {
                    // Once the item has taken its new value, the row at its current position is
                    // redrawn, so valueProvider is read again.
                    item.onChange { notifyItemChanged(helper.adapterPosition) }
                }
            }
            null -> {}
        }
    }
}
