package app.analytics

/** One breadcrumb: [name], [timeSinceStart] ms after the session began, bound for [queue]. */
class TrackEvent(val queue: AnalyticsHub.EventQueue, val timeSinceStart: Long, val name: String)
