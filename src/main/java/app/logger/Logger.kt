package app.logger

/** The app's shared log writer, for callers that reach it as `Logger.instance`. */
object Logger {
    val instance: log.Logger = log.Logger("App")
}
