/*
 * Draws one frame of a progress line whose finished stretches carry a wave shape, plus a head
 * marker and a label per fully finished segment. invoke first finds the head x, either from the
 * indeterminate position or from the wave state, and derives a leftward scroll offset once the
 * head passes 80% of the width. It then rebuilds the shared path from the completed segments and
 * the current segment, using the two wave helpers at the end. The path is drawn on the android
 * Canvas inside its own layer: a transparent-to-colour gradient over a fade zone at the left,
 * highlightPaint after that zone, and strokePaint over the whole path shifted down. The last path
 * point places the head image or dot, and the labels reuse layouts from textCache across frames;
 * since the path and gradientPaint are changed on every call, calls must not overlap.
 */
package app.animation

import Q0.H_2
import Q0.J_2
import Q0.M_2
import T.l0_2
import T.o0_2
import android.graphics.CornerPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import o0.A_2
import o0.L_2
import o0.P_2
import o0.U_2
import o0.W_2

/**
 * A function object over the draw scope: everything is recomputed from the observed state values
 * on each invoke, and only path, gradientPaint and textCache carry changes from one frame to the
 * next.
 */
class WaveProgressPainter(
    val mirrored: Boolean,
    val path: U_2,
    val outlined: Boolean,
    val isIndeterminate: o0_2<Boolean>,
    val animatedProgress: o0_2<IndeterminatePosition>,
    val waveState: o0_2<WaveState>,
    val shiftSource: l0_2,
    val templateWave: FloatArray,
    val cornerRadius: Float,
    pathEffect: Float,
    val gradientPaint: Paint,
    val color: Long,
    val strokeOffset: Float,
    val strokePaint: Paint,
    val highlightPaint: Paint,
    val image: L_2?,
    val imageSize: Float,
    val density: d1.d_2,
    val textCache: MutableMap<Long, H_2>,
    val textMeasurer: J_2,
    val textStyle: M_2,
) : (q0.d_2) -> Unit {
    override fun invoke(scope: q0.d_2) {
        // Width is read from the high 32 bits and height from the low 32 bits of the Long from p,
        // each as raw float bits.
        val w = Float.fromBits((scope.p() shr 32).toInt())
        val h = Float.fromBits((scope.p() and 0xffffffffL).toInt())
        // A zero or negative size draws nothing, so every later step can rely on w and h being
        // positive.
        if (w <= 0f || h <= 0f) return
        val centerY = h / 2f
        // One third of 80% of the width; for w = 300 this is 80, which is both the width of the
        // left fade zone and of the label fade at the right edge.
        val thirdW = w * 0.8f / 3f

        // --- Head position ---
        val rawEnd = if (isIndeterminate.value) {
            animatedProgress.value.headX
        } else {
            val light = waveState.value.current
            val position = if (light != null) {
                val eased = light.tailProgress
                // Without a tail, the head moves linearly through the wave; for start 100, waveEnd
                // 200 and waveProgress 0.25 it sits at 125.
                if (eased > 0f) G8.t_2.e(light.end, light.waveEnd, eased, light.waveEnd)
                else light.start + (light.waveEnd - light.start) * light.waveProgress
            } else {
                waveState.value.position
            }
            // With holdMinPosition set, the head never drops below minPosition, even when the
            // segment math gives a smaller x.
            if (waveState.value.holdMinPosition) maxOf(waveState.value.minPosition, position) else position
        }

        // --- Horizontal scroll offset ---
        val headBuffer = 0.03f * w
        // Otherwise the scroll is how far the head has passed 80% of the width; for w = 500 and
        // rawEnd 450, endX is 50. The mirrored case subtracts 3% of the width times
        // shiftSource.g() and clamps the result at 0 again.
        val endX = if (isIndeterminate.value && animatedProgress.value.headX >= w * 0.8f) {
            animatedProgress.value.offset
        } else {
            (rawEnd - w * 0.8f).coerceAtLeast(0f).run {
                if (mirrored) (this - headBuffer * shiftSource.g()).coerceAtLeast(0f)
                else coerceAtLeast(0f)
            }
        }

        // --- Build wave path ---
        val wavePath = path
        // The same path object is reused, so it must be reset before each frame is rebuilt.
        wavePath.reset()

        // Last point of the path, where the head dot is drawn
        var lastAnimPoint: n0.d_2? = null

        if (!isIndeterminate.value) {
            val ws = waveState.value

            // Completed segments — full wave, then flat up to the segment end (at most the head)
            for (seg in ws.segments) {
                // Segments that start at or beyond the head are skipped entirely, and so is a NaN
                // start.
                if (!(seg.start < rawEnd)) continue
                // The first segment drawn gets a lead-in point at x 0 on the centre line. The
                // second point is added only if the segment starts after 0, so a segment starting
                // at 0 adds no duplicate.
                if (wavePath.isEmpty) {
                    wavePath.k(0f, centerY)
                    if (seg.start > 0f) wavePath.p(seg.start, centerY)
                } else {
                    wavePath.p(seg.start, centerY)
                }
                appendWaveShape(wavePath, seg.start, seg.waveEnd, centerY, h, templateWave)
                // The flat run after the wave is capped at the head; for seg.end 300 and rawEnd
                // 260 it stops at 260, and it adds no point at all if that is not past waveEnd.
                val ep = minOf(seg.end, rawEnd)
                if (ep > seg.waveEnd) wavePath.p(ep, centerY)
                // The point is packed with x's float bits in the high 32 bits and y's in the low
                // 32 bits, the same layout that is unpacked later for the head marker.
                lastAnimPoint = n0.d_2((ep.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL))
            }

            // Current segment — wave drawn up to its progress
            val cur = ws.current
            // Only one current segment exists, and it is drawn after the completed ones so its
            // points extend the same polyline.
            if (cur != null && cur.start < rawEnd) {
                if (wavePath.isEmpty) {
                    wavePath.k(0f, centerY)
                    if (cur.start > 0f) wavePath.p(cur.start, centerY)
                } else {
                    wavePath.p(cur.start, centerY)
                }
                appendWaveShapeProgress(wavePath, cur.start, cur.waveEnd, centerY, h, templateWave, cur.waveProgress)
                val prog = cur.waveProgress
                val isComplete = prog >= 1f
                // barX is the x reached by the partial wave; for start 100, waveEnd 200 and prog
                // 0.4 it is 140.
                val barX = (cur.waveEnd - cur.start) * prog + cur.start
                if (isComplete) {
                    wavePath.p(cur.waveEnd, centerY)
                } else {
                    wavePath.p(barX, centerY)
                }
                if (isComplete && cur.tailProgress > 0f) {
                    // After the wave completes, the flat tail grows from waveEnd towards end by
                    // tailProgress, capped at the head; for waveEnd 200, end 260 and tailProgress
                    // 0.5 it reaches 230.
                    val fadeTarget = minOf((cur.end - cur.waveEnd) * cur.tailProgress + cur.waveEnd, rawEnd)
                    if (fadeTarget > cur.waveEnd) wavePath.p(fadeTarget, centerY)
                    lastAnimPoint = n0.d_2((fadeTarget.toRawBits().toLong() shl 32) or
                        (centerY.toRawBits().toLong() and 0xffffffffL))
                } else if (!isComplete) {
                    // The head marker rides the wave height at the cut. For lastIndex 10, prog
                    // 0.25, templateWave[2] = 0.1 and templateWave[3] = 0.3, this gives rpos 2.5,
                    // so y = (0.2 + 0.5) × h = 0.7h. templateWave needs at least
                    // WaveTemplate.pointCount entries, or the index read here can fail.
                    val py = if (prog <= 0f || prog >= 1f) {
                        centerY
                    } else {
                        val lastIndex = WaveTemplate.pointCount - 1
                        val rpos = lastIndex * prog
                        val ci = rpos.toInt().coerceIn(0, lastIndex)
                        val frac = rpos - ci
                        if (ci < lastIndex) {
                            val a0 = templateWave[ci]
                            ((templateWave[ci + 1] - a0) * frac + a0 + 0.5f).coerceIn(0.05f, 0.95f) * h
                        } else {
                            (templateWave[ci] + 0.5f).coerceIn(0.05f, 0.95f) * h
                        }
                    }
                    lastAnimPoint = n0.d_2((barX.toRawBits().toLong() shl 32) or (py.toRawBits().toLong() and 0xffffffffL))
                } else {
                    // A complete wave with no tail yet leaves the marker at waveEnd on the centre
                    // line.
                    lastAnimPoint = n0.d_2((cur.waveEnd.toRawBits().toLong() shl 32) or
                        (centerY.toRawBits().toLong() and 0xffffffffL))
                }
            }

            // No segment drawn: flat line from 0 up to the head
            if (wavePath.isEmpty) {
                // When no segment qualifies, the line is just flat from 0 to the head.
                wavePath.k(0f, centerY)
                wavePath.p(rawEnd, centerY)
                lastAnimPoint = n0.d_2(
                    (rawEnd.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL))
            }
            if (lastAnimPoint != null) {
                // When the head lies past the last point added, a flat stretch is appended so that
                // both the line and the marker reach the head.
                val ax = Float.fromBits((lastAnimPoint.a shr 32).toInt())
                if (rawEnd > ax && !wavePath.isEmpty) {
                    wavePath.p(rawEnd, centerY)
                    lastAnimPoint = n0.d_2(
                        (rawEnd.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL))
                }
            }
        } else {
            // Indeterminate mode — plain solid line, no wave
            wavePath.k(0f, centerY)
            // Indeterminate mode ignores the segments and draws a straight line up to headX.
            wavePath.p(rawEnd, centerY)
            lastAnimPoint = n0.d_2((rawEnd.toRawBits().toLong() shl 32) or (centerY.toRawBits().toLong() and 0xffffffffL))
        }

        // The fade zone starts at the same x as the unmirrored scroll offset, that is, the left
        // screen edge. For w = 500 and rawEnd 450 it spans 50 to about 183.3 in path coordinates.
        val fadeStart = (rawEnd - w * 0.8f).coerceAtLeast(0f)
        val fadeEnd = fadeStart + thirdW

        // --- Draw ---
        if (!wavePath.isEmpty) {
            // Native canvas used for the android.graphics calls below.
            val canvas = o0.d_2.a(scope.D0().a())
            // Scroll the canvas left by the offset
            val scrolled = endX > 0f
            // The translation by -endX brings path x = endX to the left screen edge. The matching
            // restore sits in finally, so the canvas is not left shifted if drawing throws.
            if (scrolled) {
                canvas.save()
                canvas.translate(-endX, 0f)
            }
            try {
                // Only an o0.k_2 path exposes the android Path in a; any other path type throws
                // here.
                if (wavePath !is o0.k_2) {
                    throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
                }
                val androidPath = wavePath.a

                // Own layer for the three passes over the path
                if (fadeEnd > fadeStart) {
                    // In the translated coordinates, the visible area runs from endX to endX + w,
                    // so the layer must extend to layerRight to cover it.
                    val layerRight = endX + w
                    val layerId = canvas.saveLayer(0f, 0f, layerRight, h, null)
                    try {
                        // Fade zone: gradient from transparent to the full color
                        gradientPaint.shader = LinearGradient(
                            fadeStart, 0f, fadeEnd, 0f,
                            intArrayOf(
                                P_2.j(A_2.b(color, 0.0f)),
                                P_2.j(color),
                            ),
                            null, Shader.TileMode.CLAMP,
                        )
                        // Rounds the joints between the straight segments of the polyline by
                        // cornerRadius.
                        gradientPaint.pathEffect = CornerPathEffect(cornerRadius)
                        val fillId = canvas.save()
                        // The clip limits the gradient pass to the fade zone; the next clip covers
                        // everything to its right.
                        canvas.clipRect(fadeStart, 0f, fadeEnd, h)
                        try {
                            canvas.drawPath(androidPath, gradientPaint)
                        } finally {
                            canvas.restoreToCount(fillId)
                        }
                        // Region after the fade zone
                        val clipId2 = canvas.save()
                        canvas.clipRect(fadeEnd, 0f, layerRight, h)
                        try {
                            canvas.drawPath(androidPath, highlightPaint)
                        } finally {
                            canvas.restoreToCount(clipId2)
                        }
                        // Whole path again, shifted down by strokeOffset
                        canvas.save()
                        // The third pass is not clipped, so strokePaint covers the fade zone as
                        // well, offset by strokeOffset.
                        canvas.translate(0f, strokeOffset)
                        canvas.drawPath(androidPath, strokePaint)
                        canvas.restore()
                    } finally {
                        // Restoring to layerId composites the layer even if one of the draws
                        // throws.
                        canvas.restoreToCount(layerId)
                    }
                }
            } finally {
                if (scrolled) {
                    canvas.restore()
                }
            }
        }

        // --- Head dot ---
        if (outlined && lastAnimPoint != null) {
            val point = lastAnimPoint.a
            val ax = Float.fromBits((point shr 32).toInt())
            val ay = Float.fromBits((point and 0xffffffffL).toInt())
            // Converts the marker to screen x; a marker scrolled off either edge, or with y
            // outside 0..h, is not drawn.
            val drawX = ax - endX
            val headOffset = (drawX.toRawBits().toLong() shl 32) or (ay.toRawBits().toLong() and 0xffffffffL)
            if (drawX in 0f..w && ay in 0f..h) {
                val img = image
                if (img != null) {
                    val targetW = imageSize
                    val targetH = imageSize
                    // These factors fit the image into an imageSize square; a 64-pixel-wide image
                    // with imageSize 32 gives scaleX 0.5.
                    val scaleX = targetW / img.width
                    val scaleY = targetH / img.height
                    val drawContext = scope.D0()
                    // The value read by e is handed back to j in finally, alongside the d and m
                    // calls on a(), so the draw context returns to its prior state even if the
                    // image draw throws.
                    val previousSize = drawContext.e()
                    drawContext.a().d()
                    try {
                        val transform = drawContext.a
                        transform.e(drawX, ay)
                        transform.d(scaleX, scaleY, 0L)
                        transform.e(-img.width / 2f, -img.height / 2f)
                        q0.d_2.r0(scope, img, 0L, 62)
                    } finally {
                        drawContext.a().m()
                        drawContext.j(previousSize)
                    }
                } else {
                    // Both radii are converted by density.z0; the colour stops drop the alpha from
                    // 0.4 at the centre to 0.05 at the outer radius.
                    val glowRadius = density.z0(5f)
                    val dotRadius = density.z0(2.5f)
                    val colorStops = arrayOf(
                        0.0f to A_2(A_2.b(color, 0.4f)),
                        0.4f to A_2(A_2.b(color, 0.4f)),
                        0.75f to A_2(A_2.b(color, 0.15f)),
                        1.0f to A_2(A_2.b(color, 0.05f)),
                    )
                    // The pairs are split into the separate colour and stop lists that W_2 takes,
                    // both centred on headOffset.
                    val colors = List(4) { A_2(colorStops[it].second.a) }
                    val stops = List(4) { colorStops[it].first }
                    scope.y0(W_2(colors, stops, headOffset, glowRadius), glowRadius, headOffset, q0.f_2.c)
                    q0.d_2.K(dotRadius, 120, color, headOffset, scope)
                }
            }
        }

        // --- Per-segment labels ---
        val allAnimated = waveState.value.segments + listOfNotNull(waveState.value.current)
        allAnimated.filter { it.waveProgress >= 1f && it.tailProgress >= 1f }
            .map { ((it.waveEnd + it.end) / 2f) to it.labelValue }
            .forEach { (centerX, key) ->
                val screenX = centerX - endX
                if (screenX in 0f..w) {
                    // Labels fade in across the left fade zone and fade out over the last thirdW
                    // of the screen; for fadeStart 50, fadeEnd about 183.3 and centerX about
                    // 116.7, alpha is 0.3. The left test uses path x and the right test uses
                    // screen x.
                    val alpha = when {
                        fadeStart <= centerX && centerX < fadeEnd -> {
                            val range = fadeEnd - fadeStart
                            0.6f * ((centerX - fadeStart) / range).coerceIn(0f, 1f)
                        }
                        screenX >= w - thirdW -> {
                            val fadeOutStart = w - thirdW
                            0.6f * (1f - ((screenX - fadeOutStart) / thirdW).coerceIn(0f, 1f))
                        }
                        else -> 0.6f
                    }
                    if (alpha > 0f) {
                        // Each label key is measured once and reused on later frames; the shown
                        // code never removes entries.
                        val layout = textCache.getOrPut(key) {
                            J_2.a(
                                textMeasurer,
                                Q0.b_2(key.toString()),
                                textStyle,
                                1,
                                true,
                                Int.MAX_VALUE,
                                d1.c_2.b(0, 0, 15),
                                textMeasurer.c,
                                textMeasurer.b,
                                textMeasurer.a,
                                32,
                            )
                        }
                        val canvas = scope.D0().a()
                        // A screen-sized layer carries the label alpha; for alpha 0.3 it gets 76
                        // out of 255. The restore at the end of this block removes it.
                        o0.d_2.a(canvas).saveLayerAlpha(
                            0f, 0f, w, h,
                            (alpha * 255).toInt().coerceIn(0, 255),
                        )
                        val layoutSize = layout.c
                        // The layout size Long holds the text width in the high 32 bits and the
                        // height in the low 32 bits, as integers.
                        val textWidth = (layoutSize shr 32).toInt().toFloat()
                        var textColor = A_2.i
                        val layoutInput = layout.a
                        val style = layoutInput.b
                        val spanStyle = style.a
                        val shadow = spanStyle.n
                        val drawContext = scope.D0()
                        val previousSize = drawContext.e()
                        drawContext.a().d()
                        try {
                            val transform = drawContext.a
                            // The x passed here, screenX minus half the text width, centres the
                            // label on screenX.
                            transform.e(screenX - textWidth / 2f, 0f)
                            val paragraph = layout.b
                            val textHeight = (layoutSize and 0xffffffffL).toInt()
                            // Clip unless the text fits and overflow is visible
                            if ((textWidth < paragraph.d || paragraph.c || textHeight < paragraph.e) &&
                                !a1.p_2.a(layoutInput.f, 3)
                            ) {
                                transform.b(0f, 0f, textWidth, textHeight.toFloat(), 1)
                            }
                            val brush = spanStyle.a.c()
                            val decoration = spanStyle.m
                            val drawStyle = spanStyle.o
                            if (brush != null && textColor == 16L) {
                                paragraph.b(
                                    scope.D0().a(),
                                    brush,
                                    if (!Float.NaN.isNaN()) Float.NaN else spanStyle.a.h(),
                                    shadow,
                                    decoration,
                                    drawStyle,
                                )
                            } else {
                                val target = scope.D0().a()
                                if (textColor == 16L) {
                                    // When textColor still equals 16L, the colour comes from
                                    // style.b() instead.
                                    textColor = style.b()
                                }
                                paragraph.a(target, a1.k_2.a(textColor, Float.NaN), shadow, decoration, drawStyle)
                            }
                        } finally {
                            // These calls mirror the d call and restore the saved value, so the
                            // next label starts from the same draw context state.
                            drawContext.a().m()
                            drawContext.j(previousSize)
                        }
                        o0.d_2.a(canvas).restore()
                    }
                }
            }
    }
}

/** Appends the whole template wave stretched over [start]..[end], ending on the center line. */
private fun appendWaveShape(
    path: U_2,
    start: Float,
    end: Float,
    centerY: Float,
    height: Float,
    templateWave: FloatArray,
) {
    // Spacing between template points; for 100..200 and a pointCount of 11 the step is 10.
    val step = (end - start) / (WaveTemplate.pointCount - 1)
    if (path.isEmpty) {
        path.k(start, centerY)
    } else {
        path.p(start, centerY)
    }
    for (i in templateWave.indices) {
        // Template values are offsets around the middle. Each value has 0.5 added and is clamped
        // to 0.05..0.95 of height, so for height 40 a value of 0.2 lands at y 28.
        path.p(i * step + start, (templateWave[i] + 0.5f).coerceIn(0.05f, 0.95f) * height)
    }
    // The wave always ends on the centre line at end, whatever the last template value is.
    path.p(end, centerY)
}

/** Appends the part of the template wave covered by [progress], interpolating the point after the cut. */
private fun appendWaveShapeProgress(
    path: U_2,
    start: Float,
    end: Float,
    centerY: Float,
    height: Float,
    templateWave: FloatArray,
    progress: Float,
) {
    val lastIndex = WaveTemplate.pointCount - 1
    val lastIndexF = lastIndex.toFloat()
    // Uses the same spacing as appendWaveShape, so a partial wave lines up with the full wave that
    // later replaces it.
    val step = (end - start) / lastIndexF
    if (path.isEmpty) {
        path.k(start, centerY)
    } else {
        path.p(start, centerY)
    }
    // Worked example: pointCount=11 and progress=0.35 give position 3.5, cutIndex 3 and frac 0.5.
    // Points 0..3 are drawn, then a point at position 3.5, halfway between the values of points 3 and 4.
    val position = lastIndexF * progress
    val cutIndex = position.toInt().coerceIn(0, lastIndex)
    val frac = position - cutIndex
    // Points up to cutIndex are copied as they are. One extra point is interpolated only when frac
    // is above 0 and the cut is before the last index, so at progress 1 all points are drawn and
    // nothing is added after them.
    for ((i, value) in templateWave.withIndex()) {
        if (i <= cutIndex) {
            path.p(i * step + start, (value + 0.5f).coerceIn(0.05f, 0.95f) * height)
        } else if (i == cutIndex + 1 && frac > 0f && cutIndex < lastIndex) {
            val prev = templateWave[cutIndex]
            path.p(position * step + start, ((value - prev) * frac + prev + 0.5f).coerceIn(0.05f, 0.95f) * height)
        }
    }
}
