package app.hrv

import app.measure2.Measure2Types

/**
 * 数据结构类
 */
data class HRVData(
    val version: Measure2Types.Version,//新老版本
    val avnn: Double,//平均RR
    val sdnn: Double,
    val rmssd: Double,
    val pnn50: Double,// 副交感张力
    val stress: Double,//压力分值
    val recovery: Double,//恢复分值
    val energy: Double,//精力分值
    val healthCopyWriting: String,// 健康分析文案
    val stressCopyWriting: String,// 压力分析文案
    val bodyConditionCopyWriting: String,// 身体状态文案
    val spareCopyWriting: String,// 体力状态分析
    val originalData: MutableList<Long>//原始数据
)
