package app.scoring

/**
 * The body-condition grade from heart rate and HRV against their bands. Its code is a letter and
 * the level (1 to 4), which the digits of the body-condition text follow.
 */
enum class AdviceState(val code: String) {
    Worse("B1"),
    LOW("B2"),
    High("B3"),
    Good("B4")
}
