/*
 * Dismisses the FAQ sheet on a downward swipe: the down point is stored, and on release the sheet
 * closes when vertical travel exceeds horizontal travel and 350 px.
 */
package app.aichat.dialog

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeDismissTouchListener(private val dialog: AiChatFaqDialog) : View.OnTouchListener {

    private var downY = 0f
    private var downX = 0f

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                downX = event.x
            }
            MotionEvent.ACTION_UP -> {
                val upY = event.y
                val upX = event.x
                val deltaY = upY - downY
                val deltaX = upX - downX

                if (abs(deltaY) > abs(deltaX) && deltaY > 350f) {
                    dialog.dismiss()
                }
            }
        }
        // Consuming ACTION_DOWN is what makes the view receive the later ACTION_UP.
        return true
    }
}
