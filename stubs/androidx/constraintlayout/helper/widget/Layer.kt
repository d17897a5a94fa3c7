// Stand-in for ConstraintLayout 2's Layer helper (constraintlayout 1.1.3 of this build has none): a plain view that
// a layout places over a group of views, so that one click covers the group.
package androidx.constraintlayout.helper.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class Layer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
