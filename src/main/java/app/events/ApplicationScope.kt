package app.events

import events.EventCenter

/** App-wide steps of a flow that outlive one screen. */
object ApplicationScope {

    /** A heart-rate measurement's result screen was left: tells the screens that listen. */
    @JvmStatic
    fun finishMeasure(adShown: Boolean) {
        EventCenter.instance.post("hr_measure_finished", adShown)
    }
}
