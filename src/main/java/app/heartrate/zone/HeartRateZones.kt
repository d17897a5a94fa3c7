/*
 * Turns a heart-rate measurement into a list of colored bpm zones, picks the zone that holds its
 * bpm, and unpacks stored HRV values from comma-separated strings into an HRVData. buildZones
 * chooses a scheme by measure state. Resting states use an age-matched normal range from
 * RestingConfigLoader, and other states use shares of an age-based maximum heart rate. findZone
 * runs buildZones and takes the first zone that matches, so it depends on that list's order and
 * bounds. parseProfile works on its own, from the two backup string fields.
 */
package app.heartrate.zone

import app.alarm.BpmIntervalInfo
import compat.ColorUtils
import app.events.ContextHolder
import app.hrv.HRVData
import app.log.Logger
import app.math.MathUtils
import app.measure2.HrvVersions
import app.measure2.RatingFormatter
import app.measure2.RestingConfigLoader
import app.scoring.CodeBuilder
import app.scoring.ResultTextBuilder
import com.android.module.hr.R
import com.android.module.hr.db.HeartRateInfo

object HeartRateZones {


    /**
     * A null or empty measureState counts as resting, so records with no state get the resting
     * scheme.
     */
    fun isRestingState(info: HeartRateInfo): Boolean {
        return when (info.measureState) {
            "resting", "sitting", "standing", "on_bed", "meditation", null, "" -> true
            else -> false
        }
    }

    fun findZone(info: HeartRateInfo): BpmIntervalInfo? {
        val zones = buildZones(info)
        val bpm = info.bpm
        // Zones are checked in list order against inclusive minValue..maxValue. The result is null
        // when the bpm is below 40 or above 220, or when no resting config matches the age and the
        // list is empty.
        return zones.firstOrNull { bpm in it.minValue..it.maxValue }
    }

    fun buildZones(info: HeartRateInfo): ArrayList<BpmIntervalInfo> {
        val isResting = isRestingState(info)
        val context = ContextHolder.getAppContext()
        val age = info.age
        val gender = info.gender
        val heartRate = info.bpm
        val resultInfoList = ArrayList<BpmIntervalInfo>()
        if (isResting) {
            val configs = RestingConfigLoader.getRestingConfig()
            // The first config whose inclusive age range holds the age wins. With none, no resting
            // zones are added and an empty list is returned.
            val config = configs.firstOrNull { age in it.minAge..it.maxAge }
            if (config != null) {
                val normalMin = config.normalMin
                val normalMax = config.normalMax
                // The slow zone spans 40 up to one below normalMin, and its inside flag tests
                // heartRate < normalMin, which is the same inclusive bound written as an exclusive
                // end.
                resultInfoList.add(
                    BpmIntervalInfo(
                        context.getString(R.string.mh),
                        ColorUtils.getColor(context, R.color.hr_zone_slow),
                        intArrayOf(ColorUtils.getColor(context, R.color.hr_zone_slow), ColorUtils.getColor(context, R.color.hr_zone_slow_end)),
                        40,
                        normalMin - 1,
                        context.getString(R.string.mn, normalMin.toString()),
                        40 <= heartRate && heartRate < normalMin,
                        "Slow"
                    )
                )
                resultInfoList.add(
                    BpmIntervalInfo(
                        context.getString(R.string.iw),
                        ColorUtils.getColor(context, R.color.hr_zone_normal),
                        intArrayOf(ColorUtils.getColor(context, R.color.hr_zone_normal), ColorUtils.getColor(context, R.color.hr_zone_normal_end)),
                        normalMin,
                        normalMax,
                        context.getString(R.string.dm, normalMin.toString(), normalMax.toString()),
                        normalMin <= heartRate && heartRate < normalMax + 1,
                        "normal"
                    )
                )
                // The fast zone starts one past normalMax and is capped at 220. For example,
                // normal 60..100 yields slow 40..59, normal 60..100 and fast 101..220.
                resultInfoList.add(
                    BpmIntervalInfo(
                        context.getString(R.string.iu),
                        ColorUtils.getColor(context, R.color.hr_zone_fast),
                        intArrayOf(ColorUtils.getColor(context, R.color.hr_zone_fast), ColorUtils.getColor(context, R.color.hr_zone_fast_end)),
                        normalMax + 1,
                        220,
                        context.getString(R.string.nl, normalMax.toString()),
                        normalMax + 1 <= heartRate && heartRate < 220 + 1,
                        "fast"
                    )
                )
            }
            Logger.instance.log("result :${resultInfoList}")
        } else {
            // Estimated maximum heart rate; gender 1 uses 206 - 0.88 * age
            val baseRate: Float
            val ageOffset: Float

            if (gender == 1) {
                baseRate = 206F
                ageOffset = 0.88f * age
            } else {
                baseRate = 220f
                ageOffset = age.toFloat()
            }
            // Example: gender 1 at age 50 gives 206 - 44 = 162, and any other gender at age 50
            // gives 170.
            val maxHeartRate = baseRate - ageOffset;
            // Zone starts are rounded shares of the maximum. For 170 they are 102, 136 and 153,
            // giving warm up 40..101, target 102..135, high 136..152 and extreme 153..220.
            val targetStart = MathUtils.round(0.6f * maxHeartRate)
            val highStart = MathUtils.round(0.8f * maxHeartRate)
            val extremeStart = MathUtils.round(0.9f * maxHeartRate)
            resultInfoList.add(
                BpmIntervalInfo(
                    context.getString(R.string.mg),
                    ColorUtils.getColor(context, R.color.hr_zone_slow),
                    intArrayOf(ColorUtils.getColor(context, R.color.hr_zone_warmup_start), ColorUtils.getColor(context, R.color.hr_zone_warmup_end)),
                    40,
                    targetStart - 1,
                    context.getString(R.string.mn, targetStart.toString()),
                    40 <= heartRate && heartRate < targetStart - 1 + 1,
                    "Warm up"
                )
            )
            resultInfoList.add(
                BpmIntervalInfo(
                    context.getString(R.string.iq),
                    ColorUtils.getColor(context, R.color.hr_zone_target),
                    intArrayOf(ColorUtils.getColor(context, R.color.hr_zone_target), ColorUtils.getColor(context, R.color.hr_zone_target_end)),
                    targetStart,
                    highStart - 1,
                    context.getString(R.string.dm, targetStart.toString(), (highStart - 1).toString()),
                    targetStart <= heartRate && heartRate < highStart - 1 + 1,
                    "Target HR training"
                )
            )
            // The high-intensity zone is the only one with a three-color gradient.
            resultInfoList.add(
                BpmIntervalInfo(
                    context.getString(R.string.l_),
                    ColorUtils.getColor(context, R.color.hr_zone_high),
                    intArrayOf(
                        ColorUtils.getColor(context, R.color.hr_zone_high),
                        ColorUtils.getColor(context, R.color.hr_zone_high_mid),
                        ColorUtils.getColor(context, R.color.hr_zone_high_end)
                    ),
                    highStart,
                    extremeStart - 1,
                    context.getString(R.string.dm, highStart.toString(), (extremeStart - 1).toString()),
                    highStart <= heartRate && heartRate < extremeStart - 1 + 1,
                    "High intensity"
                )
            )
            // Like the resting fast zone, the top zone ends at a fixed 220 bpm, so any bpm above
            // 220 falls in no zone.
            resultInfoList.add(
                BpmIntervalInfo(
                    context.getString(R.string.iv),
                    ColorUtils.getColor(context, R.color.hr_zone_extreme),
                    intArrayOf(ColorUtils.getColor(context, R.color.hr_zone_extreme_start), ColorUtils.getColor(context, R.color.hr_zone_extreme_end)),
                    extremeStart,
                    220,
                    context.getString(R.string.nk, extremeStart.toString()),
                    extremeStart <= heartRate && heartRate < 220 + 1,
                    "Extreme"
                )
            )
        }
        return resultInfoList
    }

    fun parseProfile(info: HeartRateInfo): HRVData? {
        val bak1 = info.stringBak1
        val bak2 = info.stringBak2
        val gender = info.gender
        val age = info.age
        // A null or blank stringBak1 means there is no HRV data and yields null. stringBak2, when
        // present, holds comma-separated irregular values that must each parse as Long, or toLong
        // throws.
        return if (bak1 != null && !bak1.isBlank()) {
            val versionInfo = HrvVersions.current
            val bak1SplitArray = bak1.split(",")
            val irregular = if (bak2 != null && !bak2.isBlank()) bak2.split(",")
                .map { it.toLong() } else emptyList()
            // More than seven fields marks the versioned layout, where field 7 is the result text
            // and later fields hold copy texts. Shorter records fall back to computed or empty
            // texts.
            val versionCompat = bak1SplitArray.size > 7
            val avnn = bak1SplitArray[0].toDouble()
            val sdnn = bak1SplitArray[HrvVersions.sdnnIndex].toDouble()
            val rmssd = bak1SplitArray[HrvVersions.rmssdIndex].toDouble()
            val pnn50 = bak1SplitArray[HrvVersions.pnn50Index].toDouble()
            val stressScore = bak1SplitArray[HrvVersions.stressIndex].toDouble()
            val healthScore = bak1SplitArray[HrvVersions.recoveryIndex].toDouble()
            val bodyAge = bak1SplitArray[HrvVersions.energyIndex].toDouble()
            val resultInfo = if (versionCompat) bak1SplitArray[7] else ""

            // In the versioned layout, a blank stored result text is rebuilt from gender, age and
            // the truncated sdnn and rmssd. Older records keep the empty string.
            val resultContent = if (versionCompat && resultInfo.isBlank()) {
                ResultTextBuilder.buildResultText(gender, age, sdnn.toInt(), rmssd.toInt())
            } else {
                resultInfo
            }
            // Versioned records store their text fields after the seven numeric values
            val stressCopy = if (versionCompat) bak1SplitArray[HrvVersions.stressCopyIndex + 7] else RatingFormatter.formatRating(stressScore)
            val healthCopy = if (versionCompat) bak1SplitArray[HrvVersions.healthCopyIndex + 7] else ""
            val mentalCopy = if (versionCompat) bak1SplitArray[HrvVersions.spareCopyIndex + 7] else ""
            // This follows the same rule as the result text: in the versioned layout, a blank
            // stored copy is rebuilt by CodeBuilder from bodyAge and healthScore with gender and
            // age, and older records get an empty string.
            val overallText = if (versionCompat && mentalCopy.isBlank()) {
                CodeBuilder.buildCode(bodyAge, healthScore, gender, age)
            } else {
                mentalCopy
            }
            HRVData(
                versionInfo,
                avnn,
                sdnn,
                rmssd,
                pnn50,
                stressScore,
                healthScore,
                bodyAge,
                resultContent,
                stressCopy,
                overallText,
                healthCopy,
                irregular.toMutableList()
            )
        } else {
            null
        }
    }

}
