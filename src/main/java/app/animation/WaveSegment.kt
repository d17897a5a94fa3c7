package app.animation

/**
 * 波形段数据类
 * @param peakStartX 峰段起始X坐标
 * @param peakEndX 峰段结束X坐标
 * @param lineEndX 连接线终点X坐标
 * @param peakProgress 峰段绘制进度
 * @param lineProgress 连接线绘制进度
 * @param peakData 峰段数据
 */
data class WaveSegment(
    val peakStartX: Float,
    val peakEndX: Float,
    val lineEndX: Float,
    val peakProgress: Float,
    val lineProgress: Float,
    val peakData: Long
)
