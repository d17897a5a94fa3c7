/*
 * Builds a short test description from the question count for the check type, a separator, and the
 * test's duration in minutes. The duration comes from HealthTestRepository.findTestData, so a
 * missing or failed test load throws NoSuchElementException here. The question counts are fixed
 * per type ordinal, and any other ordinal throws.
 */
package app.analytics2

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.content.Context
import app.chat.model.HealthCheckType

object TestSummaries {
    fun buildSummary(context: Context, healthTest: HealthCheckType): String {
        val healthTestRepository = HealthTestRepository.getInstance()
        val testData = healthTestRepository.findTestData(healthTest)
        // Despite its name, this holds the duration: 1 selects the singular minute text, and 5
        // selects the plural one.
        val questionCount = testData.duration
        val questionPostfix =
            context.getString(
                if (questionCount > 1) R.string.ai_test_minutes else R.string.ai_test_minute, questionCount.toString()
            )
        // Branches follow the declaration order of HealthCheckType
        val questionLabel =
            context.getString(
                R.string.ai_test_questions,
                when (healthTest.ordinal) {
                    0 -> 7
                    1 -> 8
                    2 -> 12
                    3 -> 8
                    4 -> 14
                    else -> throw NoWhenBranchMatchedException()
                }.toString()
            )
        return questionLabel + context.getString(R.string.ai_test_separator) + questionPostfix
    }
}
