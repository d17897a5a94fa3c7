package reward

/** The chat whose reward was earned last, and its state ([defaultState] once the reward is in). */
object PendingHealthInfo {
    const val defaultState = 0

    @JvmStatic
    var chatId = 0L

    @JvmStatic
    var state = defaultState
}
