package app.rotary

import androidx.compose.ui.e_2
import androidx.compose.ui.platform.AndroidComposeView

/**
 * Modifier node that receives rotary scroll events without consuming any of them.
 */
public class RotaryScrollNode : e_2.c_2, RotaryScrollHandler {
    var ownerView: AndroidComposeView.u? = null

    /**
     * This constructor always throws NullPointerException, so only the flags constructor yields a
     * usable node.
     */
    constructor() : super() {
        throw NullPointerException()
    }

    constructor(flags: Int) : super()

    override fun preRotaryScroll(event: RotaryScrollEvent): Boolean {
        // Returns false whether or not ownerView is set.
        return if (ownerView != null) false else false
    }

    /**
     * Always false for every event.
     */
    override fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean {
        return false
    }
}
