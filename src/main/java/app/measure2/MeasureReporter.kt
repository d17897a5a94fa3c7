/*
 * Sends measure events through EventReporter only when the measure_type setting from AdConfig2
 * parses to 1. Any other number, an empty value, or a failed read or parse makes every method do
 * nothing. The key supplier is called only after that check, so it is not evaluated when reporting
 * is off. report and reportEvent turn any value into text and hand it to sendMeasure. The other
 * two methods also send a variant from EventReporter.withFirstSuffix when EventReporter.enabled is
 * true.
 */
package app.measure2

import android.content.Context
import app.config.AdConfig2
import app.events.EventReporter
import logging.Logger

object MeasureReporter {

    @JvmStatic
    fun sendMeasure(context: Context, keySupplier: () -> String) {
        val measureType = getMeasureType()
        if (measureType == 1) {
            EventReporter.sendMeasureEvent(context, keySupplier())
        }
    }

    /**
     * The form the callers use: the supplier may give any value, and its text is the event key.
     * Sends as [sendMeasure] does.
     */
    @JvmStatic
    fun report(context: Context, keySupplier: () -> Any?) {
        // A null from the supplier becomes the text "null", because toString is called on Any?.
        sendMeasure(context) { keySupplier().toString() }
    }

    @JvmStatic
    fun reportEvent(context: Context, keySupplier: () -> Any?) {
        // Behaves exactly as report.
        report(context, keySupplier)
    }

    @JvmStatic
    fun sendMeasureAndFirst(context: Context, keySupplier: () -> String) {
        val measureType = getMeasureType()
        if (measureType == 1) {
            // The supplier is called once, and its result is used for both sends.
            val event = keySupplier()
            EventReporter.sendMeasureEvent(context, event)
            // The plain event is always sent first, and the suffixed one is sent only when
            // enabled.
            if (EventReporter.enabled) {
                EventReporter.sendMeasureEvent(context, EventReporter.withFirstSuffix(event))
            }
        }
    }

    /**
     * Sends only the suffixed event, never the plain one, and calls the supplier only when both
     * checks pass.
     */
    @JvmStatic
    fun sendMeasureWhenEnabled(appContext: Context, keySupplier: () -> String) {
        val measureType = getMeasureType()
        if (measureType == 1) {
            if (EventReporter.enabled) {
                val event = keySupplier()
                EventReporter.sendMeasureEvent(appContext, EventReporter.withFirstSuffix(event))
            }
        }
    }

    /**
     * Gives 0 when the lookup throws or returns an empty string. A non-numeric value such as "abc"
     * logs the error and also gives 0.
     */
    private fun getMeasureType(): Int {
        val defaultValue = 0.toString()
        var measureTypeStr = defaultValue
        try {
            var value = AdConfig2.getString("measure_type", defaultValue)
            if (value.isEmpty()) {
                value = defaultValue
            }
            measureTypeStr = value
        } catch (ex: Exception) {
            // ignore
        }

        return try {
            measureTypeStr.toInt()
        } catch (ex: Exception) {
            Logger.log("getMeasureType error $ex")
            0
        }
    }
}
