package app.chat.model

/**
 * The outcome of one AI health test: the answers given, the risk level and the advice for it.
 */
data class AiTestResult(
    val id: String,
    val answers: MutableList<AiHealthTestResultItem>
) {
    var level: RiskLevel = RiskLevel.LOW
    var title: String = ""
    var advice: List<HealthTestAdvice> = emptyList()

    val riskLevel: RiskLevel get() = level
    val resultLevel: RiskLevel get() = level
    val summary: String get() = title
    val adviceList: List<HealthTestAdvice> get() = advice
    val items: MutableList<AiHealthTestResultItem> get() = answers
}
