package app.chat.model

import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/** Risk band of a health test result; [code] is what the database stores. */
enum class RiskLevel(val code: Int, val colorRes: Int) {
    LOW(11, R.color.ai_risk_low),
    MEDIUM(22, R.color.ai_risk_medium),
    HIGH(33, R.color.ai_risk_high)
}
