package com.android.module.hr.measure

import android.graphics.SurfaceTexture
import android.view.Gravity
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * The measure screen's content (Compose is not in this build, so it is made of plain views): the
 * camera preview that the finger covers, the heart rate and the progress from the view model's
 * state, a back and a how-to-measure button, whose clicks go to [onEvent].
 */
fun MeasureNewScreen(activity: HeartRateMeasureActivity, onEvent: (MeasureEvent) -> Unit) {
    val preview = TextureView(activity)
    preview.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            activity.startCameraPreview(surface)
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            activity.stopCamera()
            return true
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }
    activity.textureView = preview

    val rate = TextView(activity).apply { textSize = 48f; gravity = Gravity.CENTER }
    val progress = ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    val back = ImageButton(activity).apply {
        setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        setOnClickListener { onEvent(MeasureEvent.Back) }
    }
    val help = ImageButton(activity).apply {
        setImageResource(android.R.drawable.ic_menu_help)
        setOnClickListener { onEvent(MeasureEvent.HowToMeasure) }
    }

    val column = LinearLayout(activity).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(LinearLayout(activity).apply { addView(back); addView(help) })
        addView(FrameLayout(activity).apply { addView(preview, ViewGroup.LayoutParams(240, 240)) })
        addView(rate)
        addView(progress, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }
    activity.setContentView(column)

    activity.lifecycleScope.launch {
        activity.viewModel.state.collect { state ->
            rate.text = if (state.heartRate > 0) state.heartRate.toString() else "--"
            progress.progress = state.progress
        }
    }
}
