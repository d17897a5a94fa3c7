package host

/** A screen that hosts the language step's ads; the one on screen is [current]. */
interface ActivityHost {
    companion object {
        @JvmStatic
        var current: ActivityHost? = null
    }
}
