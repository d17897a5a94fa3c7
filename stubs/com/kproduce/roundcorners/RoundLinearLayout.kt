// Stand-in for the RoundCorners library's RoundLinearLayout (com.kproduce.roundcorners, not served by
// Maven Central): a plain linear layout; corners are drawn square.
package com.kproduce.roundcorners

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class RoundLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
