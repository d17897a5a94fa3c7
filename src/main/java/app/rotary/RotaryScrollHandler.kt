package app.rotary

import G0.j_2

/**
 * Implement this interface to handle rotary scroll events.
 */
public interface RotaryScrollHandler : j_2 {
    /**
     * Both callbacks take the same event and return a Boolean.
     */
    public fun preRotaryScroll(event: RotaryScrollEvent): Boolean

    public fun onRotaryScrollEvent(event: RotaryScrollEvent): Boolean
}
