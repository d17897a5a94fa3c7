/*
 * Draws an animated wave on one Canvas: it decodes an axis bitmap, converts dp sizes to pixels and
 * keeps cached Android paints that are rebuilt only when their keys change. The wave's shared
 * state lives in remembered Compose state holders: segments, edge, mode, the head and tail flags,
 * the segment index, the two animator values and the current X. Five LaunchedEffect coroutines
 * receive these holders and write to them, and each restarts when its keys change. onDraw passes
 * the same holders to WaveProgressPainter, so each frame reads whatever the coroutines last wrote.
 */
package app.animation

import app.R

import android.graphics.BitmapFactory
import android.graphics.BlurMaskFilter
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** 波形路径点数据 */
val wavePoints = floatArrayOf(
    0.0f, 0.0f,
    0.0f, 0.1f,
    0.3f, 0.5f,
    0.178f, -0.175f,

    -0.5f, -0.175f,
    0.15f, 0.05f,
    -0.05f, -0.15f,
    -0.075f, 0.0f,

    0.0f, 0.0f
)

/** 波形路径点数组长度 */
val wavePointCount = wavePoints.size

/**
 * 波形渲染组件
 *
 * 管理动画状态，并通过单个Canvas绘制波形。
 *
 * @param modifier Compose修饰符
 * @param state 输入数据列表
 * @param backgroundColor 文本样式颜色
 * @param audioColor 描边画笔颜色
 * @param waveTextOverlayColor 发光画笔颜色
 * @param isForward 音频是否正向播放
 * @param isDrawing 动画启动状态
 * @param isActive 传给绘制函数的开关
 */
@Composable
fun drawWave(
    modifier: Modifier,
    state: List<*>,
    backgroundColor: Color,
    audioColor: Color,
    waveTextOverlayColor: Color,
    isForward: Boolean,
    isDrawing: Boolean,
    isActive: Boolean
) {
    val density = LocalDensity.current
    val context = LocalContext.current

    val objectResId = R.drawable.wave_axis
    // Keyed on context, so the bitmap is decoded once per context; a null decode result or any
    // thrown exception gives null, and the painter gets a nullable bitmap.
    val objectBitmap = remember(context) {
        try {
            val bmp = BitmapFactory.decodeResource(context.resources, objectResId)
            if (bmp != null) bmp.asImageBitmap() else null
        } catch (e: Exception) {
            null
        }
    }

    // 将dp尺寸换算为像素值
    val graphWidthPx = with(density) { 2.dp.toPx() }
    // Also used as the CornerPathEffect radius of both glow paints; at density 2.0 this is 12px.
    val quarterGraphHeightPx = with(density) { 6.dp.toPx() }
    val peakRadiusPx = with(density) { 8.dp.toPx() }
    val objectSizePx = with(density) { 15.dp.toPx() }

    // 描边画笔缓存
    val rePaint = remember(audioColor, graphWidthPx, quarterGraphHeightPx) {
        // Stroke width is graphWidthPx and the cap is round, so each path end gets a half-width
        // cap, for example 2px at density 2.0.
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = graphWidthPx
            strokeCap = Paint.Cap.ROUND
            color = audioColor.toArgb()
        }
    }

    // Negative value, so the shift goes toward smaller coordinates, for example -2px at density
    // 2.0.
    val axisShiftPx = with(density) { (-1).dp.toPx() }
    val glowWidthPx = with(density) { 1.2.dp.toPx() }

    // 发光画笔缓存
    val glowPaint = remember(waveTextOverlayColor, graphWidthPx, glowWidthPx, quarterGraphHeightPx) {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = graphWidthPx
            strokeCap = Paint.Cap.ROUND
            color = waveTextOverlayColor.toArgb()
            // The blur radius is glowWidthPx, which is positive for any positive density, as
            // BlurMaskFilter needs.
            maskFilter = BlurMaskFilter(
                glowWidthPx,
                BlurMaskFilter.Blur.NORMAL
            )
            // 使用SRC_ATOP实现发光效果
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
            // 添加圆角过滤让路径转角更圆滑
            pathEffect = CornerPathEffect(quarterGraphHeightPx)
        }
    }

    // 缓存路径点数据
    val wavePointsCache = remember { wavePoints }

    // 模式状态
    val modeState = remember {
        // Starts with no segments, a null field, zero numbers and both flags false, so the first
        // frames draw from an empty mode.
        mutableStateOf(DataModeAnimationState(emptyList<WaveSegment>(), null, 0f, false, false, 0f, 0L, 0f))
    }
    // 绘制相关状态
    val currentDrawX = remember { mutableFloatStateOf(0f) }
    // Written by the update job and read by the graph coroutine; a new list value restarts the
    // effect keyed on it.
    val segmentsState = remember { mutableStateOf(emptyList<WaveSegment>()) }
    val edgeState = remember { mutableStateOf<Float?>(null) }
    val lineHeadState = remember { mutableStateOf(false) }
    val linearTailState = remember { mutableStateOf(true) }
    val segmentIndexState = remember { mutableStateOf(WaveSegmentIndex(0)) }

    val pauseTimeAnimator = remember { mutableFloatStateOf(0f) }
    val idleHopAnimator = remember { mutableLongStateOf(0L) }

    // Long-running coroutines read the latest direction through this holder without being
    // restarted when isForward changes.
    val isForwardState = rememberUpdatedState(isForward)

    // 使用 WaveScrollUpdateJob 提取滚动更新协程体
    LaunchedEffect(state) {
        // Restarts only when state is no longer equal to the previous list, because effect keys
        // compare by equality; an equal new list keeps the running job.
        WaveScrollUpdateJob(
            state = state,
            segmentsState = segmentsState,
            edgeState = edgeState,
            modeState = modeState,
            lineHeadState = lineHeadState,
            linearTailState = linearTailState,
            segmentIndexState = segmentIndexState,
            idleHopAnimator = idleHopAnimator,
            pauseTimeAnimator = pauseTimeAnimator,
            currentDrawX = currentDrawX
        )
    }

    // 使用 WaveScrollAnimator 提取滚动动画协程体
    LaunchedEffect(linearTailState.value, currentDrawX.floatValue) {
        // Keyed on the tail flag and currentDrawX, so any change to either cancels this coroutine
        // and starts a new one.
        WaveScrollAnimator(
            isForwardState = isForwardState,
            linearTailState = linearTailState,
            currentDrawX = currentDrawX,
            segmentIndexState = segmentIndexState
        )
    }

    // Restarts whenever modeState's isDrawing or currentDrawX changes; it reads direction only
    // through the state holder.
    LaunchedEffect(modeState.value.isDrawing, currentDrawX.floatValue) {
        WaveScrollTailAnimator(
            isForwardState = isForwardState,
            modeState = modeState,
            currentDrawX = currentDrawX
        )
    }

    // 使用 WaveScrollOffsetAdjuster 提取滚动偏移校正协程体
    LaunchedEffect(isForward, linearTailState.value, isDrawing) {
        // Receives both the raw isForward, which is a key here, and its state holder, which other
        // effects read.
        WaveScrollOffsetAdjuster(
            isForward = isForward,
            isDrawing = isDrawing,
            isForwardState = isForwardState,
            linearTailState = linearTailState,
            currentDrawX = currentDrawX,
            modeState = modeState,
            idleHopAnimator = idleHopAnimator,
            pauseTimeAnimator = pauseTimeAnimator
        )
    }

    // 使用 WaveScrollGraphCoroutine 提取曲线重绘协程体
    LaunchedEffect(segmentsState.value, currentDrawX.floatValue) {
        // A new segment list or a new X cancels and relaunches the redraw coroutine.
        WaveScrollGraphCoroutine(
            isForwardState = isForwardState,
            segmentsState = segmentsState,
            currentDrawX = currentDrawX,
            modeState = modeState,
            edgeState = edgeState
        )
    }

    // The measurer is remembered, and textLayoutCache stores layouts it produced, keyed by string.
    val textMeasurer = rememberTextMeasurer()
    // Built on each recomposition; the cache below keeps its entries while a new style compares
    // equal to the old one.
    val textStyle = TextStyle(
        color = backgroundColor,
        fontSize = 10.sp,
        fontWeight = FontWeight(400),
        fontFamily = FontFamily(Font(R.font.font_default))
    )
    // 文本测量结果缓存，随文本样式重建
    val textLayoutCache = remember(textStyle) { mutableMapOf<String, TextLayoutResult>() }
    // Forces full opacity for drawn text, whatever alpha backgroundColor carries.
    val drawTextStyle = textStyle.copy(color = backgroundColor.copy(alpha = 1f))

    // One Path is reused for every draw rather than allocated per frame.
    val path = remember { Path() }

    val resDrawWavePaint = remember(rePaint) {
        // A copy of the stroke paint with its shader cleared; rebuilt whenever rePaint is rebuilt.
        Paint(rePaint).apply { shader = null }
    }
    val resGlowPaint = remember(rePaint, quarterGraphHeightPx) {
        // Copies the stroke paint and adds rounded corners, without the blur or SRC_ATOP that
        // glowPaint uses.
        Paint(rePaint).apply {
            pathEffect = CornerPathEffect(quarterGraphHeightPx)
        }
    }

    // clipToBounds keeps the painter's output, including blurred strokes, inside the canvas area.
    Canvas(
        modifier = modifier
            .clipToBounds()
            .onSizeChanged {
                // The canvas width in pixels becomes the current X, which restarts every effect
                // keyed on currentDrawX.
                currentDrawX.floatValue = it.width.toFloat()
            },
        onDraw = {
            WaveProgressPainter(
                isDrawing = isDrawing,
                path = path,
                isActive = isActive,
                linearTailState = linearTailState,
                segmentIndexState = segmentIndexState,
                modeState = modeState,
                pauseTimeAnimator = pauseTimeAnimator,
                wavePointsCache = wavePointsCache,
                quarterGraphHeightPx = quarterGraphHeightPx,
                peakRadiusPx = peakRadiusPx,
                resDrawWavePaint = resDrawWavePaint,
                audioColor = audioColor,
                axisShiftPx = axisShiftPx,
                resAudioPaint = glowPaint,
                resGlowPaint = resGlowPaint,
                objectBitmap = objectBitmap,
                objectSizePx = objectSizePx,
                density = density,
                textLayoutCache = textLayoutCache,
                textMeasurer = textMeasurer,
                textStyle = drawTextStyle
            )
        }
    )
}
