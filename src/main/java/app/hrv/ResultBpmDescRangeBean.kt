/*
 * Ties a result type to the score span rangeStart through rangeEnd.
 */
package app.hrv

data class ResultBpmDescRangeBean(
    val type: Int,//结果类型
    val rangeStart: Int,//起始分值
    val rangeEnd: Int
)
