// Stand-in for the setting-list library's row and group descriptors (the library is not served): plain
// holders of what a settings screen sets on its rows; androidx.appcompat.widget.setting.view.ContainerView lays them out.
package setting

import android.content.Context
import android.graphics.Typeface
import android.view.View

/** One row of a settings list, found again by its [id]; [clickListener] (a View.OnClickListener or a (View) -> Any?) runs on a tap. */
open class RowDescriptor(@JvmField val id: Int) {
    @JvmField var showDivider: Boolean = true
    @JvmField var clickListener: Any? = null

    /** The text a row of another kind (an account row, say) shows. */
    open val displayText: CharSequence? get() = null

    /** The view of a row that draws itself (null: the list lays the row out). */
    open fun createView(context: Context): View? = null
}

/** A row with an icon and a title (resource ids; 0 = none). */
open class NormalRowDescriptor(id: Int) : RowDescriptor(id) {
    @JvmField var icon: Int = 0
    @JvmField var title: Int = 0
}

/** A row that shows [text] in [textColor] (a colour resource id; 0 = default). */
open class TextRowDescriptor(id: Int) : RowDescriptor(id) {
    @JvmField var text: CharSequence? = null
    @JvmField var textColor: Int = 0
}

/** A row with a switch; [title] is its text. */
open class ToggleRowDescriptor(id: Int) : RowDescriptor(id) {
    @JvmField var title: CharSequence? = null
    var isChecked: Boolean = false
}

/** A group of rows under an optional header. Colours and the title are resource ids; sizes are dp/sp. */
open class GroupDescriptor {
    @JvmField val items: MutableList<RowDescriptor> = ArrayList()
    @JvmField var title: Int = 0
    @JvmField var showHeader: Boolean = false
    /** Lines above and below the group (drawn as none here). */
    @JvmField var showTop: Boolean = false
    @JvmField var showBottom: Boolean = false
    @JvmField var dividerVisible: Boolean = true
    @JvmField var listener: Any? = null
    @JvmField var backgroundColor: Int = 0
    @JvmField var radius: Int = 0
    @JvmField var headerPaddingTop: Int = 0
    @JvmField var headerPaddingBottom: Int = 0
    @JvmField var headerColor: Int = 0
    @JvmField var headerHeight: Int = 0
    @JvmField var headerTextSize: Int = 0
    @JvmField var topMargin: Int = 0
    @JvmField var gravity: Int = 0
    @JvmField var typeface: Typeface? = null

    fun addItem(item: RowDescriptor) {
        items.add(item)
    }
}

/** What a settings list tells its screen: a switch changed, or a row was tapped. */
interface ItemClickListener {
    fun onSettingSwitched(itemId: Int, checked: Boolean)

    fun onSettingSelected(itemId: Int)
}

/** The same list's callback as the debug panel names it: a switch changed, or a plain row was tapped. */
interface SettingRowListener {
    fun onSettingToggled(id: Int, isCreate: Boolean)

    fun initializeAds(id: Int)
}
