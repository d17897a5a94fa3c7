/*
 * Builds a publisher from caller services plus two shared trackers, and packs or checks Long
 * values holding a unit byte in bits 32–39 with float raw bits in the low 32 bits. The checks
 * reject a zero unit byte and, for two values, units that d1.r_2.a refuses.
 */
package ads

import com.moloco.sdk.internal.P_2
import com.moloco.sdk.internal.r_2
import com.moloco.sdk.internal.services.u_2
import com.moloco.sdk.internal.t_2
import com.moloco.sdk.publisher.AdFormatType
import com.moloco.sdk.publisher.AdShowListener
import vectors.j_2
import vectors.q_2

fun createPublisher(
    showAdCallback: AdShowListener?,
    appLifecycleTrackerService: u_2,
    customUserEventBuilderService: com.moloco.sdk.internal.services.events.c_2,
    customAppUserIdSupplier: (() -> String?)?,
    publisherIdSupplier: (() -> String?)?,
    adType: AdFormatType,
    metricsRecorder: com.moloco.sdk.acm.recorder.b_2,
    revShareInfoProvider: (() -> Any?)? = null
): com.moloco.sdk.internal.publisher.a_2 {
    // Both trackers are read from shared holders' value and cast; a different runtime type throws
    // ClassCastException.
    val sdkEventUrlTracker = com.moloco.sdk.internal.a_2.a.value as P_2
    val bUrlTracker = t_2.a.value as r_2
    val clientMetricsData = com.moloco.sdk.internal.client_metrics_data.a_2(metricsRecorder)

    return com.moloco.sdk.internal.publisher.a_2(
        showAdCallback,
        appLifecycleTrackerService,
        customUserEventBuilderService,
        customAppUserIdSupplier,
        publisherIdSupplier,
        sdkEventUrlTracker,
        bUrlTracker,
        adType,
        metricsRecorder,
        clientMetricsData,
        revShareInfoProvider
    )
}

fun checkUnitSpecified(packed: Long) {
    // Mask 0xff00000000 keeps only bits 32–39; zero there means no unit was packed.
    if ((packed and 0xff00000000L) == 0L) {
        j_2.a("Cannot perform operation for Unspecified type.")
    }
}

fun checkSameUnit(first: Long, second: Long) {
    if ((first and 0xff00000000L) == 0L || (0xff00000000L and second) == 0L) {
        j_2.a("Cannot perform operation for Unspecified type.")
    }
    if (!d1.r_2.a(q_2.b(first), q_2.b(second))) {
        j_2.a("Cannot perform operation for " + d1.r_2.b(q_2.b(first)) + " and " + d1.r_2.b(q_2.b(second)))
    }
}

fun packDoubleValue(value: Double): Long {
    // 4294967296 is 1 shl 32, so the unit byte is 1; e.g. 2.5 packs to 0x140200000, since 2.5f has
    // raw bits 0x40200000.
    return packUnitValue(4294967296L, value.toFloat())
}

fun packIntValue(value: Int): Long {
    return packUnitValue(4294967296L, value.toFloat())
}

/** Puts the unit type in the high bits and the float's raw bits in the low 32 bits. */
fun packUnitValue(unitType: Long, value: Float): Long {
    // Masking with 0xffffffff stops sign extension of negative floats, e.g. -1f (0xBF800000), from
    // overwriting the unit byte.
    return unitType or (value.toRawBits().toLong() and 0xffffffffL)
}

/**
 * Within each 3-bit group, sets the middle bit when the top bit is set and
 * keeps the top bit only when both the middle and top bits are set.
 */
fun foldTripletBits(flags: Int): Int {
    val middleBits = 0x12492492 and flags
    val highBits = 0x24924924 and flags
    // Each group's low bit passes through 0xc9249249, as do bits 30 and 31; e.g. group 0b100
    // becomes 0b010 and 0b110 stays 0b110.
    return (flags and 0xc9249249.toInt()) or ((highBits shr 1) or middleBits) or ((middleBits shl 1) and highBits)
}
