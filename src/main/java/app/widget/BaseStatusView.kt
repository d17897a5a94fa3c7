package app.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The data of a row of the settings list: the list's row descriptor (see BaseStatusView). */
typealias StatusData = setting.RowDescriptor

/**
 * A row view of the settings list that draws its row itself: [init] lays out its views, [bindStatus]
 * shows the row's data ([boundStatus]).
 */
abstract class BaseStatusView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attrs, defStyleAttr) {

    protected var mContext: Context = context

    /** The data shown last. */
    var boundStatus: StatusData? = null

    abstract fun init()

    /** Looks up the row's views once they are laid out (a row that binds them lazily has nothing to do). */
    open fun bindViews() {}

    abstract fun bindStatus(data: StatusData)
}
