package pulse

/** Counts the pulses of a measurement; the screen sets [count] back to 0 when it starts over. */
class PulseCounter {
    var count = 0
}
