/*
 * Builds the questions of a scored health questionnaire, chooses advice and result titles for a
 * check type and risk level, formats a result as plain text, and loads test metadata from the
 * app's assets. Question builders turn string resources and score arrays into numbered answers
 * through createGroupFromResources and createGroup. The advice and result lookups branch on enum
 * ordinals, so they depend on the declaration order of HealthCheckType and RiskLevel. The shared
 * instance keeps the loaded tests list, which findTestData fills on first use through loadTests
 * and then searches by test id.
 */
package app.analytics2

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.content.Context
import app.chat.model.AiTestResult
import app.chat.model.HealthCheckType
import app.chat.model.HealthTestAdvice
import app.chat.model.HealthTestData
import app.chat.model.HealthTestLevel
import app.chat.model.HealthTestQuestion
import app.chat.model.HealthTestQuestionAnswer
import app.chat.model.RiskLevel
import reporting.ErrorReporter
import app.events.ContextHolder
import app.heartrate.zone.EventTracker
import app.config.StringUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONArray

/**
 * Shared instance plus static helpers; instance state is only the tests list, so every caller of
 * getInstance sees the same loaded data.
 */
class HealthTestRepository {
    companion object {
        /**
         * Created on first access under a lock, so concurrent first calls still get one instance.
         */
        private val lock = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HealthTestRepository()
        }

        @Synchronized
        fun getInstance(): HealthTestRepository = lock.value

        /**
         * Turns threshold values into an age question: an "under" answer for values[0], a range
         * answer for each pair starting at index 1, and an "over" answer for the last value.
         * Scores are read by the same index as the range start, not by answer position. Example:
         * values [40, 40, 49, 50, 59, 60] reads pairs at i = 1 and 3, giving "under 40", "40–49",
         * "50–59", "over 60" with scores[0], scores[1], scores[3] and scores.last(). Empty values
         * or scores throw from first().
         */
        fun buildScoreGroup(context: Context, values: IntArray, scores: IntArray): HealthTestQuestion{
            val items = mutableListOf<Int>()
            val subItems = mutableListOf<String?>()
            items.add(scores.first())
            subItems.add(context.getString(R.string.ai_test_answer_under, values.first().toString()))
            // The range excludes size - 1, so with one value the loop is skipped and only the
            // under and over answers remain.
            for (i in 1..<values.size - 1 step 2){
                items.add(scores[i])
                subItems.add(context.getString(R.string.ai_test_answer_range, values[i].toString(), values[i + 1].toString()))
            }
            items.add(scores.last())
            val valueLen = values.size
            subItems.add(context.getString(R.string.ai_test_answer_over, values[valueLen - 1].toString()))
            // Always question number 1 with the age title, whatever values are passed.
            return createGroup(context, 1, R.string.ai_test_question_age, ArrayList<String?>(subItems), items.toIntArray(), -1)
        }

        /**
         * Fixed three BMI bands as question 4, scored 0 to 2 in band order.
         */
        fun buildBmiGroup(repo: HealthTestRepository, context: Context): HealthTestQuestion{
            return createGroup(context, 4, R.string.ai_test_question_bmi,
                listOf("<25", "25–29.9", "≥30"),
                intArrayOf(0, 1, 2),
                -1)
        }

        /**
         * Question 2 with two answers scored 0 and 1, built through the instance method.
         */
        fun buildLevelGroup(repo: HealthTestRepository, context: Context): HealthTestQuestion{
            return repo.buildTwoItemGroup(context, 2, R.string.ai_test_question_two_choices,
                R.string.ai_test_answer_first,
                0,
                R.string.ai_test_answer_second,
                1)
        }

        /**
         * Pairs each label with the score at the same position and numbers the answers from 1 in
         * list order. The answer count follows subItems, so values must be at least as long or the
         * lookup throws ArrayIndexOutOfBoundsException.
         */
        private fun createGroup(context: Context, index: Int, titleRes: Int,
                                subItems: List<String?>,
                                values: IntArray, subDes: Int): HealthTestQuestion{
            val question = context.getString(titleRes)
            val answers = ArrayList<HealthTestQuestionAnswer>()
            val itemCount = subItems.size
            var i = 0
            var index1 = 0
            // i and index1 always advance together, so both index the same position.
            while (i < itemCount) {
                val value = values[i]
                val subName = subItems[index1]
                // A null label becomes an empty string rather than failing.
                val answer = HealthTestQuestionAnswer(index1 + 1, subName.orEmpty(), value)
                answers.add(answer)
                index1++
                i++
            }

            return HealthTestQuestion(index, question, answers, subDes)
        }

        /**
         * Resolves each label resource in order, then builds the question exactly as createGroup
         * does.
         */
        fun createGroupFromResources(context: Context, index: Int, titleRes: Int,
                subItems: IntArray,
                values: IntArray, subDes: Int): HealthTestQuestion{
            val subItems1 = ArrayList<String?>(subItems.size)
            for (subName in subItems) {
                val subItemStr = context.getString(subName)
                subItems1.add(subItemStr)
            }
            return createGroup(context, index, titleRes, subItems1, values, subDes)
        }

        // Branches follow the declaration order of HealthCheckType and RiskLevel
        fun buildAdvice(context: Context, healthTest: HealthCheckType, riskLevel: RiskLevel): ArrayList<HealthTestAdvice?> {
            // The outer branch picks the check type and the inner one the risk level; each yields
            // title and content resource pairs in display order. Any ordinal beyond the five types
            // or three levels throws NoWhenBranchMatchedException.
            val adviceInfoList: Array<Pair<Int, Int>> = when (healthTest.ordinal) {
                0 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        R.string.ai_test_advice_title_1 to R.string.ai_test_advice_diabetes_low_1,
                        R.string.ai_test_advice_title_2 to R.string.ai_test_advice_diabetes_low_2,
                        R.string.ai_test_advice_title_3 to R.string.ai_test_advice_diabetes_low_3
                    )
                    1 -> arrayOf(
                        R.string.ai_test_advice_title_4 to R.string.ai_test_advice_diabetes_medium_1,
                        R.string.ai_test_advice_title_5 to R.string.ai_test_advice_diabetes_medium_2,
                        R.string.ai_test_advice_title_6 to R.string.ai_test_advice_diabetes_medium_3,
                        R.string.ai_test_advice_title_7 to R.string.ai_test_advice_diabetes_medium_4
                    )
                    2 -> arrayOf(
                        R.string.ai_test_advice_title_8 to R.string.ai_test_advice_diabetes_high_1,
                        R.string.ai_test_advice_title_9 to R.string.ai_test_advice_diabetes_high_2,
                        R.string.ai_test_advice_title_10 to R.string.ai_test_advice_diabetes_high_3,
                        R.string.ai_test_advice_title_11 to R.string.ai_test_advice_diabetes_high_4
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                1 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        R.string.ai_test_advice_title_12 to R.string.ai_test_advice_hypertension_low_1,
                        R.string.ai_test_advice_title_13 to R.string.ai_test_advice_hypertension_low_2,
                        R.string.ai_test_advice_title_14 to R.string.ai_test_advice_hypertension_low_3
                    )
                    1 -> arrayOf(
                        R.string.ai_test_advice_title_15 to R.string.ai_test_advice_hypertension_medium_1,
                        R.string.ai_test_advice_title_16 to R.string.ai_test_advice_hypertension_medium_2,
                        R.string.ai_test_advice_title_14 to R.string.ai_test_advice_hypertension_medium_3,
                        R.string.ai_test_advice_title_17 to R.string.ai_test_advice_hypertension_medium_4
                    )
                    2 -> arrayOf(
                        R.string.ai_test_advice_title_18 to R.string.ai_test_advice_hypertension_high_1,
                        R.string.ai_test_advice_title_8 to R.string.ai_test_advice_hypertension_high_2,
                        R.string.ai_test_advice_title_19 to R.string.ai_test_advice_hypertension_high_3,
                        R.string.ai_test_advice_title_20 to R.string.ai_test_advice_hypertension_high_4
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                2 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        R.string.ai_test_advice_title_21 to R.string.ai_test_advice_cervical_low_1,
                        R.string.ai_test_advice_title_22 to R.string.ai_test_advice_cervical_low_2,
                        R.string.ai_test_advice_title_23 to R.string.ai_test_advice_cervical_low_3
                    )
                    1 -> arrayOf(
                        R.string.ai_test_advice_title_24 to R.string.ai_test_advice_cervical_medium_1,
                        R.string.ai_test_advice_title_6 to R.string.ai_test_advice_cervical_medium_2,
                        R.string.ai_test_advice_title_2 to R.string.ai_test_advice_cervical_medium_3
                    )
                    2 -> arrayOf(
                        R.string.ai_test_advice_title_8 to R.string.ai_test_advice_cervical_high_1,
                        R.string.ai_test_advice_title_25 to R.string.ai_test_advice_cervical_high_2,
                        R.string.ai_test_advice_title_26 to R.string.ai_test_advice_cervical_high_3
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                3 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        R.string.ai_test_advice_title_27 to R.string.ai_test_advice_hyperlipidemia_low_1,
                        R.string.ai_test_advice_title_1 to R.string.ai_test_advice_hyperlipidemia_low_2,
                        R.string.ai_test_advice_title_6 to R.string.ai_test_advice_hyperlipidemia_low_3
                    )
                    1 -> arrayOf(
                        R.string.ai_test_advice_title_28 to R.string.ai_test_advice_hyperlipidemia_medium_1,
                        R.string.ai_test_advice_title_29 to R.string.ai_test_advice_hyperlipidemia_medium_2,
                        R.string.ai_test_advice_title_30 to R.string.ai_test_advice_hyperlipidemia_medium_3
                    )
                    2 -> arrayOf(
                        R.string.ai_test_advice_title_4 to R.string.ai_test_advice_hyperlipidemia_high_1,
                        R.string.ai_test_advice_title_8 to R.string.ai_test_advice_hyperlipidemia_high_2,
                        R.string.ai_test_advice_title_25 to R.string.ai_test_advice_hyperlipidemia_high_3,
                        R.string.ai_test_advice_title_31 to R.string.ai_test_advice_hyperlipidemia_high_4
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                4 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        R.string.ai_test_advice_title_3 to R.string.ai_test_advice_stroke_low_1,
                        R.string.ai_test_advice_title_2 to R.string.ai_test_advice_stroke_low_2
                    )
                    1 -> arrayOf(
                        R.string.ai_test_advice_title_32 to R.string.ai_test_advice_stroke_medium_1,
                        R.string.ai_test_advice_title_33 to R.string.ai_test_advice_stroke_medium_2
                    )
                    2 -> arrayOf(
                        R.string.ai_test_advice_title_25 to R.string.ai_test_advice_stroke_high_1,
                        R.string.ai_test_advice_title_34 to R.string.ai_test_advice_stroke_high_2,
                        R.string.ai_test_advice_title_35 to R.string.ai_test_advice_stroke_high_3
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }

        // Declared with nullable elements, but only non-null advice is ever added.
        val adviceList: ArrayList<HealthTestAdvice?> = ArrayList<HealthTestAdvice?>()
        // Keys already seen, so a pair repeated in one list yields one entry.
        val words = HashSet<String?>()

        for (adviceInfo in adviceInfoList) {
            val title = context.getString(adviceInfo.first)
            val capTitle = StringUtils.capitalizeWords(title)
            val content = context.getString(adviceInfo.second)
            // The control character separates title from content, so for example "ab"+"c" and
            // "a"+"bc" do not collide unless a string itself contains it. The title is capitalized
            // before it is keyed, so comparison uses the shown form.
            val key = capTitle + '\u0001' + content

            // add returns false for a key already present, so the first occurrence is kept and
            // list order is otherwise preserved.
            if (words.add(key)) {
                val advice = HealthTestAdvice(capTitle, content)

                adviceList.add(advice)
            }
        }
            return adviceList
        }

        // Branches follow the declaration order of HealthCheckType and RiskLevel
        fun getTestName(context: Context, healthTest: HealthCheckType, riskLevel: RiskLevel): String {
            // Same ordinal layout as buildAdvice, yielding one result title per check type and
            // risk level; other ordinals throw.
            val titleRes: Int = when (healthTest.ordinal) {
                0 -> when (riskLevel.ordinal) {
                    0 -> R.string.ai_test_result_diabetes_low
                    1 -> R.string.ai_test_result_diabetes_medium
                    2 -> R.string.ai_test_result_diabetes_high
                    else -> throw NoWhenBranchMatchedException()
                }
                1 -> when (riskLevel.ordinal) {
                    0 -> R.string.ai_test_result_hypertension_low
                    1 -> R.string.ai_test_result_hypertension_medium
                    2 -> R.string.ai_test_result_hypertension_high
                    else -> throw NoWhenBranchMatchedException()
                }
                2 -> when (riskLevel.ordinal) {
                    0 -> R.string.ai_test_result_cervical_low
                    1 -> R.string.ai_test_result_cervical_medium
                    2 -> R.string.ai_test_result_cervical_high
                    else -> throw NoWhenBranchMatchedException()
                }
                3 -> when (riskLevel.ordinal) {
                    0 -> R.string.ai_test_result_hyperlipidemia_low
                    1 -> R.string.ai_test_result_hyperlipidemia_medium
                    2 -> R.string.ai_test_result_hyperlipidemia_high
                    else -> throw NoWhenBranchMatchedException()
                }
                4 -> when (riskLevel.ordinal) {
                    0 -> R.string.ai_test_result_stroke_low
                    1 -> R.string.ai_test_result_stroke_medium
                    2 -> R.string.ai_test_result_stroke_high
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return context.getString(titleRes)
        }

        /**
         * Joins the summary and each advice as a blank line, the title, a colon and line break,
         * then the content. Example: summary "S" with advice ("T", "C") gives "S\n\nT:\nC" before
         * tag removal.
         */
        fun formatResultText(aiTestResult: AiTestResult): String {
            var content = StringBuffer(aiTestResult.summary)

            for (advice in aiTestResult.adviceList) {
                content.append("\n\n")
                content.append(advice.title)
                content.append(":\n")
                content.append(advice.content)
            }
            var result = content.toString()
            // Only the literal lowercase bold tags are removed, case-sensitively; any other markup
            // stays in the text.
            result = result.replace("<b>", "", false)
            result = result.replace("</b>", "", false)

            return result
        }
    }


    /**
     * Filled by loadTests and searched by findTestData; while it is empty, the next lookup tries
     * to load again.
     */
    var tests = java.util.ArrayList<HealthTestData>()

    /**
     * Question with two resource labels, each paired with the given score in order.
     */
    fun buildTwoItemGroup(context: Context, index: Int, titleRes: Int, item1Res: Int,
        score1: Int, item2Res: Int, score2: Int): HealthTestQuestion{
        return createGroupFromResources(context,
            index,
            titleRes,
            intArrayOf(item1Res, item2Res),
            intArrayOf(score1, score2),
            -1)
    }

    /**
     * Three-choice question with scores 0, 1 and 2 in label order; only the index varies between
     * calls.
     */
    fun buildPointsGroup(index: Int, context: Context): HealthTestQuestion {
        return createGroupFromResources(context,
            index,
                R.string.ai_test_question_three_choices,
            intArrayOf(
                R.string.ai_test_answer_points_0,
                R.string.ai_test_answer_points_1,
                    R.string.ai_test_answer_points_2),
            intArrayOf(0, 1, 2),
            -1)
    }

    /**
     * Parses ai_test.json from the assets as a JSON array of test objects. Each object needs id,
     * duration, questionCount, a references string array, and low, medium and high objects. Any
     * missing key, wrong type or unreadable file ends in the catch block.
     */
    private fun loadTests() {
        // Skips loading once any test has been added, so the file is read at most once after a
        // successful parse.
        if (tests.isEmpty()) {
            try {
                val context = ContextHolder.getAppContext()

                val assets = context.assets
                val ins = assets.open("ai_test.json")
                val reader = BufferedReader(InputStreamReader(ins, Charsets.UTF_8))

                // use closes the reader and the underlying asset stream even when reading fails.
                val result = reader.use(BufferedReader::readText)
                val testsJsonArray = JSONArray(result)
                val testLength = testsJsonArray.length()

                for (i in 0..<testLength) {
                    val testJson = testsJsonArray.getJSONObject(i)
                    val testId = testJson.getString("id")
                    val duration = testJson.getInt("duration")
                    val questionCount = testJson.getInt("questionCount")

                    val references = java.util.ArrayList<String?>()
                    val referencesJson = testJson.getJSONArray("references")
                    val length = referencesJson.length()
                    for (ii in 0..<length) {
                        val referenceJson = referencesJson.getString(ii)
                        references.add(referenceJson)
                    }

                    val levels: MutableList<HealthTestLevel?> = ArrayList<HealthTestLevel?>()

                    // The levels are always added as LOW, MEDIUM, HIGH, each with the minimum and
                    // maximum read from the file.
                    val lowLevel = testJson.getJSONObject("low")
                    val lowLevelNormalMin = lowLevel.getInt("normalMin")
                    val lowLevelNormalMax = lowLevel.getInt("normalMax")
                    levels.add(HealthTestLevel(RiskLevel.LOW, lowLevelNormalMin, lowLevelNormalMax))

                    val mediumLevel = testJson.getJSONObject("medium")
                    val mediumLevelNormalMin = mediumLevel.getInt("normalMin")
                    val mediumLevelNormalMax = mediumLevel.getInt("normalMax")
                    levels.add(
                        HealthTestLevel(
                            RiskLevel.MEDIUM,
                            mediumLevelNormalMin,
                            mediumLevelNormalMax
                        )
                    )

                    // The high level reads only its minimum; its maximum is fixed at 100.
                    val highLevel = testJson.getJSONObject("high")
                    val highLevelNormalMin = highLevel.getInt("normalMin")
                    levels.add(HealthTestLevel(RiskLevel.HIGH, highLevelNormalMin, 100))

                    val healthTest = HealthCheckType.DIABETES_MELLITUS
                    // Only the five known ids add an entry, each with its own icon and purpose
                    // text; any other id is parsed but dropped.
                    when (testId) {
                        "190701" -> {
                            tests.add(
                                HealthTestData(
                                    testId,
                                    R.drawable.machine,
                                    R.string.ai_test_purpose_diabetes,
                                    duration,
                                    questionCount,
                                    references,
                                    levels
                                )
                            )
                        }

                        "190702" -> tests.add(
                            HealthTestData(
                                testId,
                                R.drawable.malaria,
                                R.string.ai_test_purpose_hypertension,
                                duration,
                                questionCount,
                                references,
                                levels
                            )
                        )

                        "190703" -> tests.add(
                            HealthTestData(
                                testId,
                                R.drawable.drizzle,
                                R.string.ai_test_purpose_cervical,
                                duration,
                                questionCount,
                                references,
                                levels
                            )
                        )

                        "190704" -> tests.add(
                            HealthTestData(
                                testId,
                                R.drawable.magister,
                                R.string.ai_test_purpose_hyperlipidemia,
                                duration,
                                questionCount,
                                references,
                                levels
                            )
                        )

                        "190705" -> tests.add(
                            HealthTestData(
                                testId,
                                R.drawable.micro_chip,
                                R.string.ai_test_purpose_stroke,
                                duration,
                                questionCount,
                                references,
                                levels
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // Reporting is wrapped in its own handlers, so a failing reporter cannot let the
                // exception escape loadTests.
                try {
                    EventTracker.getInstance()
                    try {
                        e.printStackTrace()
                        ErrorReporter.getInstance().report(e)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }

                // Discards any tests added before the failure, so the list is either fully loaded
                // or empty and the next call retries.
                tests = java.util.ArrayList<HealthTestData>()
            }
        }
    }

    /**
     * The topics a user can ask about next after [healthTest]: the titles of its advice, over all
     * levels, each once and in order.
     */
    fun mapToRecommendations(context: Context, healthTest: HealthCheckType): MutableList<String> {
        // Advice lists are built for each risk level in declaration order. The ordered set keeps
        // the first position of a title, so title_14, which appears in both the low and medium
        // hypertension lists, is listed once.
        val titles = LinkedHashSet<String>()
        for (level in RiskLevel.entries) {
            buildAdvice(context, healthTest, level).forEach { advice -> advice?.let { titles.add(it.title) } }
        }
        return titles.toMutableList()
    }

    /**
     * Loads the tests if needed, then returns the first entry whose id equals the check type's
     * testId.
     */
    fun findTestData(healthTestData: HealthCheckType): HealthTestData {
        this.loadTests()
        for (testData in tests) {
            if (testData.testId == healthTestData.testId) return testData
        }
        // Also reached when loading failed and the list is empty.
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
