/*
 * Draws a horizontal range bar from a drawable and splits it into equal columns, one per
 * BpmIntervalInfo in dataList. It writes boundary values below the bar and places a slider marker
 * at markerValue inside each column whose range contains it. onMeasure fixes the height from
 * dimension resources and computes columnWidth from the given width. onDraw caches the bar bitmap
 * on first use, then walks the columns left to right (right to left in an RTL locale), moving one
 * shared RectF a column per entry. Nothing here invalidates on assignment, columnWidth changes
 * only in onMeasure, and the bitmap is built from drawableResId once.
 */
package com.android.module.hr.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import com.android.module.hr.R
import compat.ColorUtils
import app.alarm.BpmIntervalInfo
import res.ResourceCache
import app.util5.LocaleUtils
import kotlin.math.ceil

class NewResultSliceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) :
    View(context, attrs) {

    /**
     * Height of the bar bitmap; the slider is 2 * indicatorR taller.
     */
    private var indicatorHeight: Float
    /**
     * Full slider width; widthIndicatorStork is how far the opaque inner body is inset from the
     * translucent outer one.
     */
    var widthIndicator: Float
    var widthIndicatorStork: Float = 0f
    var textMarginV: Float = 0f
    var indicatorRound: Float = 0f
    var minPaddingV: Float = 0f

    /**
     * Set equal to minPaddingV at init; it offsets the bitmap below the bar top and adds to the
     * slider and view heights.
     */
    var indicatorR: Float = 0f

    /**
     * Null means onDraw draws nothing; each entry's minValue..maxValue range is one column.
     */
    var dataList: ArrayList<BpmIntervalInfo>? = null
    /**
     * 0 means no marker; any other value is marked in each column whose inclusive range contains
     * it.
     */
    var markerValue = DEFAULT_VALUE
    /**
     * 0 leaves cachedBitmap null, and onDraw then returns before drawing anything else.
     */
    var drawableResId = DEFAULT_VALUE
    /**
     * Built on the first draw at the view width by indicatorHeight and kept afterwards, even if
     * the size or drawableResId changes.
     */
    private var cachedBitmap: Bitmap? = null

    /**
     * Width of "888" in textPaint, rounded up; this much is taken off the width before it is split
     * into columns.
     */
    private val maxLabelWidth: Int
    /**
     * When true the marker value text is not drawn and no space is reserved for it above the bar;
     * when false both are added.
     */
    var showTopText = true
    /**
     * Start X of the first column: 0 in LTR, width - maxLabelWidth / 2 in RTL.
     */
    private var currentX = 0f
    var topTextHeight = 0f
    var bottomTextHeight = 0f

    private val barBounds = RectF()
    private val textPaint = Paint()
    private val bottomTextPaint = Paint()
    private val fillPaint = Paint()
    private val markerPaint = Paint()
    /**
     * Resolved once on first use, which happens during init when the four paints take their color.
     */
    private val defaultColorLazy = lazy { ColorUtils.getColor(context, R.color.color_text) }
    private val defaultColor get() = defaultColorLazy.value

    /**
     * Non-null view of dataList; it is read only after onDraw has checked dataList for null.
     */
    private val data: List<BpmIntervalInfo> get() = dataList!!

    init {
        context.apply {
            indicatorHeight = resources.getDimension(R.dimen.view_top_and_bottom)
            widthIndicator = resources.getDimension(R.dimen.view_indicator_width)
            widthIndicatorStork = resources.getDimension(R.dimen.view_indicator_stroke)
            textMarginV = resources.getDimension(R.dimen.view_text_margin_v)
            indicatorRound = resources.getDimension(R.dimen.view_indicator_round)
            minPaddingV = resources.getDimension(R.dimen.result_text_padding)
            indicatorR = minPaddingV

            textPaint.apply {
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                textSize = resources.getDimension(R.dimen.sp_16)
                typeface = ResourceCache.getFont(R.font.text_bold, context)
                color = defaultColor
            }
            maxLabelWidth = ceil(textPaint.measureText("888")).toInt()

            bottomTextPaint.apply {
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                textSize = resources.getDimension(R.dimen.sp_14)
                typeface = ResourceCache.getFont(R.font.text_medium, context)
                color = defaultColor
                // 178 of 255 gives the lower labels about 70 % opacity.
                alpha = 178
            }

            fillPaint.apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                color = defaultColor
            }

            markerPaint.apply {
                style = Paint.Style.FILL
                isAntiAlias = true
                color = defaultColor
            }

            // Full line heights, from the top to the bottom of the font metrics, used for the
            // vertical layout.
            topTextHeight = (textPaint.fontMetrics.bottom - textPaint.fontMetrics.top)
            bottomTextHeight =
                (bottomTextPaint.fontMetrics.bottom - bottomTextPaint.fontMetrics.top)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Example with indicatorHeight 12, minPaddingV 4, indicatorR 4, textMarginV 6,
        // bottomTextHeight 20 and topTextHeight 22: showTopText true gives 12 + 8 + 6 + 20 + 8 =
        // 54 px, and false adds another 6 + 22 for 82 px.
        val height = if (showTopText) {
            (indicatorHeight + minPaddingV * 2 + textMarginV + bottomTextHeight + indicatorR * 2).toInt()
        } else {
            (indicatorHeight + minPaddingV * 2 + textMarginV * 2 + topTextHeight + bottomTextHeight + indicatorR * 2).toInt()
        }
        // The width spec's size is taken as is, whatever its mode.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, height)

        dataList?.let {
            if (it.isNotEmpty()) {
                // Integer division drops the remainder: width 1000, maxLabelWidth 40 and 4 entries
                // give 960 / 4 = 240 px per column; empty or null data gives 0.
                val sliceArea = width - maxLabelWidth
                columnWidth = (sliceArea / it.size)
            } else {
                columnWidth = 0
            }
        } ?: run {
            columnWidth = 0
        }
    }

    /**
     * Pixel width of one column, valid only after onMeasure has run with the current dataList.
     */
    var columnWidth = 0

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (dataList == null) {
            return
        }
        // Reset on each draw because the RTL branch moves it to the right edge.
        currentX = 0f
        //左上角基于0,0坐标的x,y
        if (cachedBitmap == null && drawableResId > 0) {
            // 🔥 首次绘制时创建 Bitmap
            val drawable = resources.getDrawable(drawableResId)
            // A BitmapDrawable is reused if its bitmap already measures the view width by
            // indicatorHeight and scaled to that size otherwise; any other drawable is rendered
            // into a new ARGB_8888 bitmap of that size.
            val w: Int = this.width
            val h: Int = indicatorHeight.toInt()
            val bitmap: Bitmap = when (drawable) {
                is BitmapDrawable -> {
                    if (drawable.bitmap == null) {
                        throw IllegalArgumentException("bitmap is null")
                    } else if (w == drawable.bitmap.width && h == drawable.bitmap.height) {
                        drawable.bitmap
                    } else {
                        Bitmap.createScaledBitmap(drawable.bitmap, w, h, true)
                    }
                }

                else -> {
                    // The drawable's own bounds are saved and restored around this render, so the
                    // drawable keeps the bounds it had.
                    val oldBounds = drawable.bounds

                    val left = oldBounds.left
                    val top = oldBounds.top
                    val right = oldBounds.right
                    val bottom = oldBounds.bottom
                    val bb = Bitmap.createBitmap(
                        w,
                        h,
                        Bitmap.Config.ARGB_8888
                    )
                    drawable.setBounds(
                        0,
                        0,
                        w,
                        h
                    )
                    val bd = Canvas(bb)
                    drawable.draw(bd)
                    drawable.setBounds(left, top, right, bottom)
                    bb
                }
            }
            cachedBitmap = bitmap
        }
        val bmp = cachedBitmap ?: return

        val isRTL = LocaleUtils.isRtlLocale()
        // Rotating 180° about the centre maps the bitmap drawn at (0, height - y - bmp.height)
        // back onto rows y..y + bmp.height, so it covers the same area as in LTR but flipped on
        // both axes.
        if (isRTL) {
            val height = height.toFloat()
            val y =
                if (showTopText) {
                    indicatorR + minPaddingV
                } else {
                    indicatorR + minPaddingV + topTextHeight + textMarginV
                }
            val bitmapTop = height - y - bmp.height
            canvas.save()
            canvas.rotate(180f, width / 2f, height / 2f)
            canvas.drawBitmap(
                bmp,
                currentX,
                bitmapTop,
                fillPaint
            )
            canvas.restore()
            // In RTL the columns start half a label width in from the right edge and run
            // leftwards.
            currentX = width - maxLabelWidth / 2f
        } else {
            val y =
                if (showTopText) {
                    indicatorR + minPaddingV
                } else {
                    indicatorR + minPaddingV + topTextHeight + textMarginV
                }
            canvas.drawBitmap(
                bmp,
                currentX,
                y,
                fillPaint
            )
        }

        // 条形区域
        val top =
            if (showTopText) minPaddingV else minPaddingV + topTextHeight + textMarginV
        // The bar top sits minPaddingV down, plus the top text line and margin when showTopText is
        // false, and the bitmap is drawn indicatorR lower; bar[l, t, r] = b calls RectF.set(l, t,
        // r, b) through Kotlin's indexed set operator and covers the first column.
        val bar: RectF = barBounds
        if (LocaleUtils.isRtlLocale()) {
            bar[currentX - columnWidth, top, currentX] = top + indicatorHeight + indicatorR
        } else {
            bar[currentX, top, currentX + columnWidth] = top + indicatorHeight + indicatorR
        }

        // Each column draws its marker first while bar still holds that column, then bar moves on
        // to the next column, so swapping these steps would put the marker one column off; the
        // marker test reduces to markerValue in minValue..maxValue, inclusive at both ends.
        data.forEachIndexed { index, _data ->
            if (markerValue != DEFAULT_VALUE && !(markerValue !in _data.minValue.._data.maxValue)) {
                //绘制标记值
                val sectionOffset =
                    (markerValue - _data.minValue).toFloat() / (_data.maxValue - _data.minValue) * columnWidth
                // sectionOffset scales the value into the column: range 60..100, marker 80 and
                // columnWidth 240 give 20 / 40 * 240 = 120 px from the column's start edge, which
                // is the left edge in LTR and the right edge in RTL.
                var markerPos = if (LocaleUtils.isRtlLocale()) {
                    bar.right - sectionOffset
                } else {
                    bar.left + sectionOffset
                }

                // Both clamps act only at the left edge: a markerPos below widthIndicator becomes
                // widthIndicator, and the centre moves right if half the text would pass x = 0;
                // with widthIndicator 10, markerPos 5 and text 30 px wide, markerPos becomes 10
                // and textLeft 15.
                if (markerPos < widthIndicator) {
                    markerPos = widthIndicator
                }
                // 测量标记值文字宽度
                val measuredTextWidth = textPaint.measureText(markerValue.toString())

                val textLeft = if (measuredTextWidth / 2f > markerPos) {
                    measuredTextWidth / 2f
                } else {
                    markerPos
                }
                //绘制滑块
                if (widthIndicator / 2f > widthIndicatorStork) {
                    // The translucent outer body is drawn only when half the slider width exceeds
                    // widthIndicatorStork; the opaque body is always drawn inset by
                    // widthIndicatorStork on every side, with its corner radius cut by the same
                    // amount.
                    markerPaint.alpha = 178
                    canvas.drawRoundRect(
                        textLeft - widthIndicator / 2f,
                        bar.top,
                        textLeft + widthIndicator / 2f,
                        bar.top + indicatorHeight + indicatorR * 2,
                        indicatorRound,
                        indicatorRound,
                        markerPaint
                    )
                }
                markerPaint.alpha = 255
                canvas.drawRoundRect(
                    textLeft - widthIndicator / 2f + widthIndicatorStork,
                    bar.top + widthIndicatorStork,
                    textLeft + widthIndicator / 2f - widthIndicatorStork,
                    bar.top + indicatorHeight + indicatorR * 2 - widthIndicatorStork,
                    indicatorRound - widthIndicatorStork,
                    indicatorRound - widthIndicatorStork,
                    markerPaint
                )

                // 绘制标记值文字（顶部）
                if (!showTopText) {
                    // The baseline sits half a text line above the bar top, centred on the slider.
                    canvas.drawText(
                        markerValue.toString(),
                        textLeft,
                        bar.top - topTextHeight / 2f,
                        textPaint
                    )   // 在滑块上方

                }
            }

            // 绘制下方指示文字
            if (index != data.lastIndex) {
                // Labels go only at the n - 1 inner boundaries; the first uses maxValue + 1 and
                // later ones maxValue as is, so ranges 0..59 and 60..99 give "60" at the first
                // boundary.
                val text = (_data.maxValue + if (index == 0) 1 else 0).toString()
                val x: Float
                if (LocaleUtils.isRtlLocale()) {
                    x = bar.left
                    bar.right = x
                    bar.left = bar.right - columnWidth
                } else {
                    x = bar.right
                    bar.left = bar.right
                    bar.right = bar.left + columnWidth
                }
                // The label is centred on the boundary, with its baseline half a line plus
                // textMarginV below the bar bottom.
                canvas.drawText(
                    text,
                    x,
                    bar.bottom + bottomTextHeight / 2 + textMarginV,
                    bottomTextPaint
                )  // 在条下
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
