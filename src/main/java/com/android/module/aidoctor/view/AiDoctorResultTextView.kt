package com.android.module.aidoctor.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.util.Locale

/**
 * The AI doctor's answer text: types the answer out a few characters at a time and tells its
 * listener when typing starts (1), as the text grows (2) and when it ends (3).
 */
class AiDoctorResultTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun interface TextShowListener {
        fun onStateChanged(state: Int, view: AiDoctorResultTextView)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var listener: TextShowListener? = null
    private var fullText: String = ""
    private var shown = 0
    private val step = Runnable { typeNext() }

    fun setOnShowTextListener(listener: TextShowListener?) {
        this.listener = listener
    }

    /** Types [text] out from the start; [locale] is the answer's language, for its layout direction. */
    fun startTyping(text: String?, locale: Locale?) {
        stopTyping()
        fullText = text ?: ""
        shown = 0
        if (locale != null) {
            textDirection = if (TextUtilsCompat.isRtl(locale)) TEXT_DIRECTION_RTL else TEXT_DIRECTION_LTR
        }
        setText("")
        listener?.onStateChanged(1, this)
        handler.postDelayed(step, DEFAULT_VALUE.toLong())
    }

    private fun typeNext() {
        shown = minOf(fullText.length, shown + CHARS_PER_STEP)
        setText(fullText.substring(0, shown))
        if (shown < fullText.length) {
            listener?.onStateChanged(2, this)
            handler.postDelayed(step, DEFAULT_VALUE.toLong())
        } else {
            listener?.onStateChanged(3, this)
        }
    }

    /** Stops typing and shows the whole text. */
    fun stopTyping() {
        handler.removeCallbacks(step)
        if (shown < fullText.length) {
            shown = fullText.length
            setText(fullText)
        }
    }

    /** Stops typing and drops the listener. */
    fun release() {
        handler.removeCallbacks(step)
        listener = null
    }

    private object TextUtilsCompat {
        fun isRtl(locale: Locale): Boolean =
            android.text.TextUtils.getLayoutDirectionFromLocale(locale) == LAYOUT_DIRECTION_RTL
    }

    companion object {
        /** Milliseconds between two typing steps. */
        const val DEFAULT_VALUE = 30
        private const val CHARS_PER_STEP = 2
    }
}
