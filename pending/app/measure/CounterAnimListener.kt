/*
 * Drives the measuring screen from one integer animator. Each tick moves the progress view and
 * calls onProgressUpdate. From 20 on, it shows the bpm. It rotates the tip texts by waveIndex and
 * copies bpm into valueBuffer at 50 and 75.
 */
package app.measure

import android.animation.ValueAnimator

class CounterAnimListener(
    private val host: MeasureActivity
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val animatedValue = animator.animatedValue as Int
        val activity = host

        // Values 0 and 1 skip setProgress, but onProgressUpdate still runs for them.
        if (animatedValue > 1) {
            activity.binding.progressView.setProgress(animatedValue)
        }

        activity.onProgressUpdate()

        if (animatedValue >= 20) {
            activity.showBpm = true
            val binding = activity.binding
            val bpmString = activity.bpm.toString()
            binding.bpmText.setText(bpmString)
        }

        val tips: Lazy<*> = activity.lazyView
        try {
            // A tip slot spans 18 units. For example, 40/18 = 2 shows tip 2 with tip 3 as next.
            // Comparing against waveIndex keeps the text from being rewritten on every frame of
            // the same slot.
            val i: Int = animatedValue / 18
            val waveIdx = activity.waveIndex
            if (i != waveIdx) {
                val tipIndex: Int = i % 5
                activity.binding.tipText.setText((tips.value as Array<String>)[tipIndex])
                val nextIndex: Int = tipIndex + 1
                // After the last tip, the next line wraps to tip 0.
                if (nextIndex >= (tips.value as Array<String>).size) {
                    activity.binding.nextTipText.setText((tips.value as Array<String>)[0])
                } else {
                    activity.binding.nextTipText.setText((tips.value as Array<String>)[nextIndex])
                }
                activity.waveIndex = i
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        val buffer = activity.valueBuffer
        // Only exact values match, so if the animator jumps past 50 or 75, that buffer slot is
        // left unwritten.
        when (animatedValue) {
            50 -> buffer[1] = activity.bpm
            75 -> buffer[2] = activity.bpm
        }
    }
}
