package support

import app.measure.MeasureActivity

/** Created once per measure screen (the screen's lazily built helper); it holds the screen. */
class MeasureSupport(val activity: MeasureActivity)
