package app.analytics

/** Takes the app's breadcrumb events (see app.heartrate.zone.EventTracker). */
interface EventSink
