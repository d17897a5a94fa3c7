package app.measure

/**
 * The heart-rate measure screen. The first commit names it MeasureActivity in some callers (the
 * View-based version of the screen, which is missing) and HeartRateMeasureActivity elsewhere; both
 * names lead to the one screen that is in the build.
 */
typealias MeasureActivity = com.android.module.hr.measure.HeartRateMeasureActivity
