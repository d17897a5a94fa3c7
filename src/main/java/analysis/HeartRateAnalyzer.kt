package analysis

import com.android.module.hr.db.HeartRateInfo

/**
 * Sums up a list of heart-rate records: how many, and the lowest, highest and average bpm
 * (all 0 for an empty list).
 */
object HeartRateAnalyzer {

    data class Summary(val count: Int, val minBpm: Int, val maxBpm: Int, val averageBpm: Int)

    @JvmStatic
    fun analyze(records: List<HeartRateInfo?>?): Summary {
        val bpms = records.orEmpty().filterNotNull().map { it.bpm }
        if (bpms.isEmpty()) return Summary(0, 0, 0, 0)
        return Summary(bpms.size, bpms.min(), bpms.max(), Math.round(bpms.average()).toInt())
    }
}
