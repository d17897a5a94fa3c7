/*
 * Shows a list of text entries as one first line plus extra TextViews, and can clip the whole set
 * to three visible lines ending in an ellipsis. setContent stores the entries and calls
 * refreshContent, which puts entry 0 in firstLine and reuses or creates a TextView inside
 * contentLayout for each later entry. When limitRows is on and firstLine is already laid out, line
 * counts are measured with StaticLayout. Otherwise updateEllipsis is posted every 100 ms until
 * layout exists, and it then trims using real line counts. The ad frame, spacers and round view
 * are toggled from adEnabled and limitRows.
 */
package com.android.module.hr.view

import android.content.Context
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.ResultDocumentationBinding
import res.ResourceCache
import compat.ColorUtils
import app.util5.LocaleUtils
import ads.nativead.view.ResultListener
import com.android.module.hr.R

class ResultDocumentationNewView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    
    internal val binding: ResultDocumentationBinding
    private var listener: ResultListener? = null
    /**
     * Extra TextViews for entries 1 onward, where index i holds entry i + 1. Views are reused
     * across refreshes and never removed, so a shorter list leaves spare views that are blanked
     * and hidden.
     */
    private val contentViewsLazy = lazy { mutableListOf<TextView>() }
    private var sampleVisible: Boolean = true
    private var adEnabled: Boolean = true
    private var highlighted: Boolean = false
    var limitRows: Boolean = false
    private val sampleContentLazy = lazy { mutableListOf<String>() }
    /**
     * One shared Runnable, so removeCallbacks can cancel a pending trim before a new one is posted
     * or when the view detaches.
     */
    private val relayoutTask = Runnable { updateEllipsis(this) }
    private val contentListLazy = lazy { mutableListOf<String>() }

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching and then added as the single child, and the
        // binding is bound from that root.
        val view = inflater.inflate(R.layout.result_documentation, this, false)
        this.addView(view)
    
        binding = ResultDocumentationBinding.bind(view)
        
        LocaleUtils.isRtlLocale()
        
        // adEnabled starts true, so the ad frame and spacer show until setAdVisible(false) is
        // called.
        setAdVisible(adEnabled)
        resources.getDimensionPixelOffset(R.dimen.result_documentation_offset)
    }
    
    /** What the view shows, kept for its "more" button (DocumentationClickListener) to re-pick texts. */
    class DocumentationContent(val view: Any, val activity: Any, val data: Any?, val lines: Any)

    var documentationContent: DocumentationContent? = null

    var showDivider: Boolean = false

    /** Whether the "more" button shows. */
    var showArrow: Boolean = false
        set(value) {
            field = value
            binding.ivMore.visibility = if (value) VISIBLE else GONE
        }

    var showChevron: Boolean = false

    /** Expanded: the texts are not limited to three lines. */
    var stretched: Boolean
        get() = !limitRows
        set(value) {
            limitRows = !value
        }

    var contentClickListener: OnClickListener? = null
        set(value) {
            field = value
            // Only the text column gets this listener; the arrow and ad frame are not wired to it.
            binding.textColumn.setOnClickListener(value)
        }

    /** Whether the sample lines show. */
    fun showSnippet(show: Boolean) {
        sampleVisible = show
    }

    fun setAdVisible(adEnabled: Boolean) {
        this.adEnabled = adEnabled
        with(binding) {
            adFrameView.visibility = if (adEnabled) VISIBLE else GONE
            adSpacer.visibility = if (adEnabled) VISIBLE else GONE
        }
    }
    
    /**
     * With an empty list this returns before touching any view, so whatever was shown before stays
     * on screen.
     */
    fun refreshContent() {
        val contentList = this.contentList
        if (contentList.isEmpty()) {
            return
        }

        with(binding) {
            sampleHeader.visibility = if (sampleVisible) VISIBLE else GONE
            secondaryLine.visibility = GONE
            val contentSize = contentList.size
            val primaryView = firstLine
            if (contentSize <= INITIAL_LINES) {
                primaryView.text = ""
                return
            }
            // Entry 0 goes to firstLine in full, reset to unlimited lines and no ellipsis so an
            // earlier trim does not carry over, and dimmed to 0.6 alpha unless highlighted.
            primaryView.visibility = VISIBLE
            if (contentList.isNotEmpty()) {
                with(primaryView) {
                    maxLines = Integer.MAX_VALUE
                    ellipsize = null
                    text = contentList[INITIAL_LINES]
                    alpha = if (highlighted) 1f else 0.6f
                }
            }
            
            val additionalContent = contentList.subList(1, contentList.size)
            val expandedContainer = contentLayout
            expandedContainer.visibility = VISIBLE
             
            // With a single entry the container is hidden, and the return skips the spacer and
            // round-view updates at the end.
            if (additionalContent.isEmpty()) {
                expandedContainer.visibility = GONE
                return
            } else if (limitRows && firstLine.height > 10) {
                val parentWidth = firstLine.width
                // The empty string makes countLines measure firstLine's own text at firstLine's
                // width.
                val initialRenderedLines = countLines(firstLine, parentWidth, "")
                
                // If entry 0 alone fills the three-line budget, every extra view is hidden and
                // firstLine is capped at three lines with "..." appended.
                if (initialRenderedLines >= 3) {
                    contentView.forEach { it.visibility = GONE }
                    firstLine.text = contentList[INITIAL_LINES] + "..."
                    applyMaxLines(firstLine, 3)
                } else {
                    // Later entries are measured with firstLine's paint and width, not the target
                    // view's. Example: firstLine takes 1 line, leaving 2; entry 1 measures 1,
                    // leaving 1; entry 2 measures 2, so it gets "..." and maxLines 1; entries
                    // after it are hidden by applyMaxLines(view, 0).
                    var remainingLines = 3 - initialRenderedLines
                    contentView.forEach {
                        it.visibility = GONE
                        it.ellipsize = null
                        it.maxLines = Integer.MAX_VALUE
                        it.text = ""
                    }
                    // Views created here fill the container's width and wrap their height.
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    for (j in 1 until contentList.size) {
                        val viewIndex = j - 1
                        // The view at position j - 1 is reused if it exists. Otherwise one is
                        // created and appended to both contentView and the container, keeping the
                        // two index-aligned.
                        val targetView = if (viewIndex in contentView.indices) {
                            contentView[viewIndex]
                        } else {
                            createContentView().also {
                                contentView.add(it)
                                expandedContainer.addView(it, layoutParams)
                            }
                        }

                        val itemText = contentList[j]
                        targetView.visibility = VISIBLE
                        if (remainingLines > 0) {
                            val itemLines = countLines(firstLine, parentWidth, itemText)
                            if (itemLines >= remainingLines) {
                                targetView.text = itemText + "..."
                                applyMaxLines(targetView, remainingLines)
                                remainingLines = 0
                            } else {
                                targetView.text = itemText
                                remainingLines -= itemLines
                            }
                        } else {
                            targetView.text = itemText
                            applyMaxLines(targetView, 0)
                        }
                    }
                }
            } else {
                // Existing views are reset to visible, blank and unlimited, so leftovers from a
                // longer earlier list stay blank and are hidden by the pass below.
                if (contentView.isNotEmpty()) {
                    contentView.forEach {
                        it.visibility = VISIBLE
                        it.ellipsize = null
                        it.maxLines = Integer.MAX_VALUE
                        it.text = ""
                    }
                }
                
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                
                for (index in 1..contentList.lastIndex) {
                    val viewIndex = index - 1
                    // Same reuse-or-create step as the limited branch, keeping contentView and the
                    // container index-aligned.
                    val targetView = if (viewIndex in contentView.indices) {
                        contentView[viewIndex]
                    } else {
                        createContentView().also {
                            contentView.add(it)
                            expandedContainer.addView(it, layoutParams)
                        }
                    }
                    
                    targetView.visibility = VISIBLE
                    targetView.text = contentList[index]
                }
                
                // Any view still blank after filling is hidden, whether it is a leftover or holds
                // a blank entry.
                contentView.forEach {
                    val text = it.text
                    it.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
                }
                
                // Reaching here with limitRows on means firstLine was not laid out yet. Any
                // pending trim is cancelled and updateEllipsis is posted after 100 ms.
                if (limitRows) {
                    removeCallbacks(relayoutTask)
                    if (limitRows) {
                        postDelayed(relayoutTask, 100L)
                    }
                }
            }
            
            // spaceLimited takes the place of spaceNormal while rows are limited.
            spaceNormal.visibility = if (limitRows) GONE else VISIBLE
            spaceLimited.visibility = if (limitRows) VISIBLE else GONE
            // setAdVisible shows the ad frame whenever adEnabled is true, which makes lockState
            // true. So roundView appears only if the ad frame was hidden by other means while
            // adEnabled stayed true.
            roundView.visibility = if (adEnabled && !lockState) VISIBLE else GONE
        }
    }
    
    /**
     * Builds one extra entry view: sp_20 text size applied in pixels, the cached medium font,
     * white text at 0.6 alpha. TextView.setLineHeight exists only from API 28, so older versions
     * get a smaller top padding and no fixed line height. The caller adds the view to the
     * container.
     */
    fun createContentView(): TextView {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.resources.getDimension(R.dimen.sp_20))
        val typeface = ResourceCache.getTypeface(R.font.source_han_sans_medium, textView.context)
        textView.typeface = typeface
        val color = ColorUtils.getColor(textView.context, R.color.white)
        textView.setTextColor(color)
        textView.alpha = 0.6f
        if (Build.VERSION.SDK_INT >= 28) {
            val lineHeight = textView.resources.getDimensionPixelOffset(R.dimen.sp_44)
            textView.lineHeight = lineHeight
            val paddingTop = textView.resources.getDimensionPixelOffset(R.dimen.dp_9)
            textView.setPadding(0, paddingTop, 0, 0)
        } else {
            val paddingTop = textView.resources.getDimensionPixelOffset(R.dimen.dp_2)
            textView.setPadding(0, paddingTop, 0, 0)
        }
        return textView
    }
    
    /**
     * Replaces both lists with listText. sampleContent is filled only when mediaItems is empty,
     * while contentList is always filled. Because refreshContent returns early on an empty list,
     * passing one leaves the old views on screen.
     */
    fun setContent(listText: ArrayList<String>, mediaItems: Array<String>) {
        sampleContent.clear()
        contentList.clear()
        if (mediaItems.isEmpty()) {
            sampleContent.addAll(listText)
        }
        contentList.addAll(listText)
        refreshContent()
    }
    
    private val contentList: MutableList<String>
        get() = contentListLazy.value
    
    private val sampleContent: MutableList<String>
        get() = sampleContentLazy.value
    
    private val contentView: MutableList<TextView>
        get() = contentViewsLazy.value
    
    /**
     * True whenever the ad frame is visible, which setAdVisible ties to adEnabled.
     */
    val lockState: Boolean
        get() = binding.adFrameView.visibility == VISIBLE
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending trim so updateEllipsis does not run on a detached view.
        removeCallbacks(relayoutTask)
    }
    companion object {
        /**
         * Index of the entry shown in firstLine; refreshContent reads contentList[INITIAL_LINES]
         * for it.
         */
        const val INITIAL_LINES = 0
        @JvmStatic
        fun updateEllipsis(view: ResultDocumentationNewView) {
            view.binding.let { binding ->
                if (!(binding.firstLine.top > 3 || binding.firstLine.height > 0)) {
                    view.relayoutTask.let {
                        with(view) {
                            removeCallbacks(it)
                            if (limitRows) {
                                postDelayed(it, 100L)
                            }
                        }
                    }
                } else {
                    val list = mutableListOf<TextView>()
                        .also {
                            it.add(binding.firstLine)
                            it.addAll(view.contentView.filter {
                                it.visibility == VISIBLE
                            })
                        }
                    
                    var remainingLines = 3
                    list.forEach { item ->
                        
                        if (remainingLines > 0) {
                            // A view that reports 0 lines is counted as 1, so it still uses up
                            // budget.
                            var lineCount = item.lineCount
                            if (lineCount == 0) {
                                lineCount = 1
                            }
                            
                            if (remainingLines < lineCount) {
                                // 当还有剩余行数但不足以显示完整文本时
                                applyMaxLines(item, remainingLines)
                                remainingLines = 0
                            } else if (remainingLines == lineCount) {
                                // 当剩余行数恰好等于此文本的行数时，若不是最后一个文本则添加省略号，
                                // 因为后面还有其他文本需要显示
                                item.apply {
                                    // Example: with 1 line left, a 1-line view that is followed by
                                    // another view has its text "Walk" turned into "Wal...", while
                                    // the last view in the list keeps its text.
                                    if (list.last() != item) {
                                        text = text.subSequence(
                                            0,
                                            text.lastIndex
                                        ).toString() + "..."
                                    }
                        
                                    applyMaxLines(item, remainingLines)
                                    remainingLines = 0
                                }
                            } else {
                                remainingLines -= lineCount
                            }
                        } else {
                            // Once the budget is spent, each later view is hidden.
                            applyMaxLines(item, 0)
                        }
                    }
                }
            }
        }
        
        @JvmStatic
        fun countLines(view: TextView, width: Int, str: String): Int {
            // An empty str means the view's current text is measured.
            val textString = str.ifEmpty {
                view.text.toString()
            }
            // Lays the text out at the given width with the view's paint, line-spacing multiplier
            // 1, no added spacing and no font padding, and returns how many lines it wraps to.
            val staticLayout = StaticLayout(
                textString,
                view.paint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0.0f,
                false
            )
            return staticLayout.lineCount
        }
        
        @JvmStatic
        fun applyMaxLines(view: TextView, maxLines: Int) {
            if (maxLines > 0) {
                view.visibility = VISIBLE
                view.ellipsize = TextUtils.TruncateAt.END
                view.maxLines = maxLines
            } else {
                view.visibility = GONE
            }
        }
    }
}
