// Stand-in for the RoundCorners library's RoundTextView (com.kproduce.roundcorners, not served by
// Maven Central): a plain text view; corners are drawn square.
package com.kproduce.roundcorners

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

open class RoundTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs)
