/*
 * Builds a full-screen frame that, while StartupPlugin has no callback, holds a centered red 15sp
 * text decoded by StringDecoder. Once the view exists, it sends another decoded string with a
 * false flag and DefaultCallback(0) as the completion, but only if StartupPlugin.channel is set.
 */
package app.ui.prompt

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.startup.bridge.StartupPlugin
import strings.StringDecoder

class RetryPromptFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(requireContext()).apply {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // With a callback registered the frame stays empty, so nothing is drawn.
            if (StartupPlugin.callback == null) {
                addView(TextView(this@RetryPromptFragment.context).apply {
                    text = text
                    text = StringDecoder.decode(
                        "", ""
                    )
                    setTextColor(Color.RED)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
                    gravity = Gravity.CENTER

                    // Layout gravity centers the wrapped view in the full-size frame, while its
                    // own gravity centers the text inside it.
                    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER
                    }
                })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A null channel skips sending, while the view still shows.
        StartupPlugin.channel?.run {
            send(StringDecoder.decode(
                "", ""
            ), false, DefaultCallback(0))
        }
    }
}
