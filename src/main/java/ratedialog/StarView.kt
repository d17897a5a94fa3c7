package ratedialog

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** One star of the rating sheet; its picture is the one given while unpicked. */
class StarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    var initStarDrawable: Int = 0
        private set

    fun setInitStarDrawable(resId: Int) {
        initStarDrawable = resId
        setImageResource(resId)
    }
}
