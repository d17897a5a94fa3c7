/*
 * Serves as one of two callbacks chosen by kind. Kind 0 copies a MeasureNewUIState into MEASURING
 * with SUCCESS, and any other kind casts its input to HttpURLConnection and returns Unit.
 */
package app.measure.actions

import java.net.HttpURLConnection

class StateEmitter(val kind: Int) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                val copy: MeasureNewUIState = (p1 as MeasureNewUIState).copy(currentState = MeasurePhase.MEASURING, measuringSubState = ResultStatus.SUCCESS)
                copy
            }
            else -> {
                // Connection callback: nothing to configure
                p1 as HttpURLConnection
                Unit
            }
        }
}
