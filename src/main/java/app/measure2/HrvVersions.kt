package app.measure2

/**
 * Where each value stands in a heart-rate record's stored HRV analysis (stringBak1, comma
 * separated): avnn, sdnn, rmssd, pnn50, stress, recovery, energy; then, in the current version, the
 * texts from field 7 on: result, health, stress, spare (the copy indices count from field 7).
 */
object HrvVersions {

    @JvmStatic
    val current: Measure2Types.Version = Measure2Types.Version.NEW

    const val sdnnIndex = 1
    const val rmssdIndex = 2
    const val pnn50Index = 3
    const val stressIndex = 4
    const val recoveryIndex = 5
    const val energyIndex = 6
    const val healthCopyIndex = 1
    const val stressCopyIndex = 2
    const val spareCopyIndex = 3
}
