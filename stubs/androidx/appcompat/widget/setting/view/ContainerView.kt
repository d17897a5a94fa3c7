// Stand-in for the setting-list library's ContainerView (the library is not served): lays out setting.GroupDescriptor
// groups of rows as plain views (header text, icon + title rows, text rows, switch rows) and tells its callback
// (a setting.ItemClickListener or setting.SettingRowListener) about taps and switches; a row that brings its own view
// (RowDescriptor.createView, the account row) is shown as that view. The one-letter members are
// the same calls under the names other callers use (a = findDescriptor, b = descriptors / build, c = callback / updateDescriptor).
package androidx.appcompat.widget.setting.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import setting.GroupDescriptor
import setting.ItemClickListener
import setting.NormalRowDescriptor
import setting.RowDescriptor
import setting.SettingRowListener
import setting.TextRowDescriptor
import setting.ToggleRowDescriptor

open class ContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var descriptors: List<GroupDescriptor> = emptyList()
    var callback: Any? = null

    var b: List<GroupDescriptor>
        get() = descriptors
        set(value) { descriptors = value }
    var c: Any?
        get() = callback
        set(value) { callback = value }

    private var itemHeight = 56
    private var itemPadding = 16
    private var titleSize = 16
    private var headerSize = 14
    private var titleColor = 0
    private var headerColor = 0
    private var titleStyle: Typeface? = null
    private var headerStyle: Typeface? = null
    private var rightTextStyle: Typeface? = null
    private val rowViews = HashMap<Int, View>()

    init {
        orientation = VERTICAL
    }

    fun setItemHeight(dp: Int) { itemHeight = dp }
    fun setItemPadding(dp: Int) { itemPadding = dp }
    /**
     * The divider margin, divider color and right-text color setters have empty bodies in this
     * stub, so these values are dropped and rows are drawn without dividers; the library's
     * ContainerView uses them to style its dividers and right-hand text.
     */
    fun setDividerMarginLeft(dp: Int) {}
    fun setDividerMarginRight(dp: Int) {}
    fun setDividerColor(color: Int) {}
    fun setRightTextColor(color: Int) {}
    fun setHeaderSize(sp: Int) { headerSize = sp }
    fun setHeaderColor(color: Int) { headerColor = color }
    fun setTitleColor(color: Int) { titleColor = color }
    fun setTitleSize(sp: Int) { titleSize = sp }
    fun setHeaderStyle(typeface: Typeface?) { headerStyle = typeface }
    fun setTitleStyle(typeface: Typeface?) { titleStyle = typeface }
    fun setRightTextStyle(typeface: Typeface?) { rightTextStyle = typeface }

    /** Lays out every group and row again. */
    fun build() {
        removeAllViews()
        rowViews.clear()
        for (group in descriptors) {
            if (group.showHeader && group.title != 0) {
                val header = TextView(context)
                try {
                    header.setText(group.title)
                } catch (e: Exception) {
                    // a header that isn't in the resources is left out
                }
                header.setTextSize(TypedValue.COMPLEX_UNIT_SP, (if (group.headerTextSize > 0) group.headerTextSize else headerSize).toFloat())
                headerStyle?.let { header.typeface = it }
                color(group.headerColor.takeIf { it != 0 } ?: headerColor)?.let { header.setTextColor(it) }
                header.setPadding(dp(itemPadding), dp(group.headerPaddingTop), dp(itemPadding), dp(group.headerPaddingBottom))
                addView(header)
            }
            for (row in group.items) {
                val view = rowView(row)
                rowViews[row.id] = view
                addView(view)
            }
        }
    }

    fun b() = build()

    fun findDescriptor(id: Int): RowDescriptor? =
        descriptors.asSequence().flatMap { it.items.asSequence() }.firstOrNull { it.id == id }

    fun a(id: Int): RowDescriptor? = findDescriptor(id)

    /** Puts [row] in the place of the row with [id] and shows it. */
    fun updateDescriptor(id: Int, row: RowDescriptor) {
        for (group in descriptors) {
            val index = group.items.indexOfFirst { it.id == id }
            if (index >= 0) group.items[index] = row
        }
        val old = rowViews[id] ?: return
        val index = indexOfChild(old)
        if (index < 0) return
        val view = rowView(row)
        removeViewAt(index)
        addView(view, index)
        rowViews[id] = view
    }

    fun c(id: Int, row: RowDescriptor) = updateDescriptor(id, row)

    private fun rowView(row: RowDescriptor): View {
        row.createView(context)?.let { return it }
        val layout = LinearLayout(context)
        layout.orientation = HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.minimumHeight = dp(itemHeight)
        layout.setPadding(dp(itemPadding), 0, dp(itemPadding), 0)
        val title = TextView(context)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize.toFloat())
        titleStyle?.let { title.typeface = it }
        color(titleColor)?.let { title.setTextColor(it) }
        when (row) {
            is NormalRowDescriptor -> {
                if (row.icon != 0) {
                    val icon = ImageView(context)
                    try {
                        icon.setImageResource(row.icon)
                    } catch (e: Exception) {
                        // an icon that isn't in the resources is left out
                    }
                    layout.addView(icon, LayoutParams(dp(24), dp(24)))
                }
                if (row.title != 0) {
                    try {
                        title.setText(row.title)
                    } catch (e: Exception) {
                        // a title that isn't in the resources is left out
                    }
                }
            }
            is TextRowDescriptor -> {
                title.text = row.text
                rightTextStyle?.let { title.typeface = it }
                color(row.textColor)?.let { title.setTextColor(it) }
            }
            is ToggleRowDescriptor -> title.text = row.title
            else -> title.text = row.displayText
        }
        title.setPadding(dp(12), 0, dp(12), 0)
        layout.addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        if (row is ToggleRowDescriptor) {
            val switch = Switch(context)
            switch.isChecked = row.isChecked
            switch.setOnCheckedChangeListener { _, checked -> switched(row.id, checked) }
            layout.addView(switch)
        } else {
            layout.setOnClickListener { view -> clicked(row, view) }
        }
        return layout
    }

    private fun switched(id: Int, checked: Boolean) {
        when (val listener = callback) {
            is ItemClickListener -> listener.onSettingSwitched(id, checked)
            // The panel's callback gets the state before the change and sets the opposite.
            is SettingRowListener -> listener.onSettingToggled(id, !checked)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun clicked(row: RowDescriptor, view: View) {
        when (val click = row.clickListener) {
            is OnClickListener -> { click.onClick(view); return }
            is Function1<*, *> -> { (click as (View) -> Any?).invoke(view); return }
        }
        when (val listener = callback) {
            is ItemClickListener -> listener.onSettingSelected(row.id)
            is SettingRowListener -> listener.initializeAds(row.id)
        }
    }

    private fun color(res: Int): Int? = if (res == 0) null else try {
        context.getColor(res)
    } catch (e: Exception) {
        null
    }

    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()
}
