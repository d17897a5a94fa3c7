/*
 * Styles the tabs of the recommendation card and keeps the lists of rows it has inflated; its
 * listener is the one AdapterActionLambda kind 0 calls for health test clicks. applyTabStyle can
 * be called again on the same views to switch state, since each branch sets background, alpha and
 * typeface.
 */
package torvimex.result.adapter

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import android.widget.TextView
import app.chat.model.RecommendListItem
import android.view.View
import res.ResourceCache
import com.android.module.aidoctor.R

class ChatTabStyler(
    private val context: Context
) : ChatItemBase<RecommendListItem>() {

    private val selectedTypeface by lazy {
        ResourceCache.get(
            R.font.inter_medium,
            context
        )
    }
    private val unselectedTypeface by lazy {
        ResourceCache.get(
            R.font.inter_regular,
            context
        )
    }

    /** The FAQ rows and the health check rows of the recommendation card, inflated once each. */
    val faqRows = lazy { mutableListOf<View>() }
    /**
     * Both are Lazy wrappers, so callers reach each list through .value, which creates it on first
     * access.
     */
    val checkRows = lazy { mutableListOf<View>() }

    fun applyTabStyle(root: LinearLayout, tabTitle: TextView, isSelected: Boolean) {
        tabTitle.isSelected = isSelected
        val c = context

        root.apply {
            if (isSelected) {
                setBackgroundResource(R.drawable.tabs_bg)
                alpha = 1f
                tabTitle.typeface = ResourceCache.get(R.font.inter_medium, c)

            } else {
                setBackgroundColor(Color.TRANSPARENT)
                alpha = 0.5f
                tabTitle.typeface = ResourceCache.get(R.font.inter_regular, c)
            }
        }
    }
}
