package app.chat.model

/**
 * 健康测试卡片显示数据数据
 */
data class HealthTestViewData(
    val resData: HealthTestData,
    /**
     * 状态
     */
    var state: Int,
    var aiHealthTestResult: AiTestResult?
)
