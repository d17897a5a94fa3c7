package app.alarm

/** The app's own night-mode setting, as stored in AppDataPrefs.appNightMode. */
enum class ThemeMode(val value: Int) {
    NIGHT_MODE_OFF(0),
    NIGHT_MODE_ON(1);

    val mode: Int get() = value
}
