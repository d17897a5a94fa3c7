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
import reporting.ErrorReporter as CrashReporter
import app.events.ContextHolder
import app.heartrate.zone.EventTracker
import app.config.StringUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONArray

class HealthTestRepository {
    companion object {
        /**
         * One shared instance, created on first access under a lock, so every caller sees the same
         * parsed test list.
         */
        private val lock = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            HealthTestRepository()
        }

        @Synchronized
        fun getInstance(): HealthTestRepository = lock.value

        /**
         * Builds one answer from the first value, one per pair (values[i], values[i + 1]) at odd
         * i, and one from the last value. With values [10, 20, 30, 40] the labels come from 10,
         * from (20, 30) and from 40, scored scores[0], scores[1] and scores.last(). Empty arrays
         * throw, and scores must reach every odd index the loop uses.
         */
        fun buildScoreGroup(context: Context, values: IntArray, scores: IntArray): HealthTestQuestion{
            val items = mutableListOf<Int>()
            val subItems = mutableListOf<String?>()
            items.add(scores.first())
            subItems.add(context.getString(2131886146, values.first().toString()))
            // i runs 1, 3, 5 and so on while it is below values.size - 1. With an odd size, the
            // last pair ends on the same value the final label uses.
            for (i in 1..<values.size - 1 step 2){
                items.add(scores[i])
                subItems.add(context.getString(2131886142, values[i].toString(), values[i + 1].toString()))
            }
            items.add(scores.last())
            val valueLen = values.size
            subItems.add(context.getString(2131886145, values[valueLen - 1].toString()))
            // Question index 1, with -1 for no sub-description.
            return createGroup(context, 1, 2131887363, ArrayList<String?>(subItems), items.toIntArray(), -1)
        }

        /**
         * Labels are literal text rather than resources, and scores rise 0 to 2 from the lowest
         * band to the highest.
         */
        fun buildBmiGroup(repo: HealthTestRepository, context: Context): HealthTestQuestion{
            return createGroup(context, 4, 2131886579,
                listOf("<25", "25–29.9", "≥30"),
                intArrayOf(0, 1, 2),
                -1)
        }

        /**
         * Two answers scored 0 and 1, under question index 2.
         */
        fun buildLevelGroup(repo: HealthTestRepository, context: Context): HealthTestQuestion{
            return repo.buildTwoItemGroup(context, 2, 2131886228,
                2131886530,
                0,
                2131886738,
                1)
        }

        /**
         * Pairs subItems[k] with values[k] as answer k + 1. values must be at least as long as
         * subItems, and any extra values are ignored.
         */
        private fun createGroup(context: Context, index: Int, titleRes: Int,
                                subItems: List<String?>,
                                values: IntArray, subDes: Int): HealthTestQuestion{
            val question = context.getString(titleRes)
            val answers = ArrayList<HealthTestQuestionAnswer>()
            val itemCount = subItems.size
            var i = 0
            var index1 = 0
            while (i < itemCount) {
                val value = values[i]
                val subName = subItems[index1]
                // Answer numbers start at 1, not 0.
                val answer = HealthTestQuestionAnswer(index1 + 1, subName.orEmpty(), value)
                answers.add(answer)
                index1++
                i++
            }

            return HealthTestQuestion(index, question, answers, subDes)
        }

        fun createGroupFromResources(context: Context, index: Int, titleRes: Int,
                subItems: IntArray,
                values: IntArray, subDes: Int): HealthTestQuestion{
            // Resolved in order so each label stays at the same position as its score.
            val subItems1 = ArrayList<String?>(subItems.size)
            for (subName in subItems) {
                val subItemStr = context.getString(subName)
                subItems1.add(subItemStr)
            }
            return createGroup(context, index, titleRes, subItems1, values, subDes)
        }

        // Branches follow the declaration order of HealthCheckType and RiskLevel
        fun buildAdvice(context: Context, healthTest: HealthCheckType, riskLevel: RiskLevel): ArrayList<HealthTestAdvice?> {
            // Each pair is (title resource, content resource). An ordinal outside the listed ones
            // throws.
            val adviceInfoList: Array<Pair<Int, Int>> = when (healthTest.ordinal) {
                0 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        2131886428 to 2131886406,
                        2131886543 to 2131886407,
                        2131886278 to 2131886408
                    )
                    1 -> arrayOf(
                        2131886545 to 2131886410,
                        2131886737 to 2131886411,
                        2131886643 to 2131886412,
                        2131886699 to 2131886413
                    )
                    2 -> arrayOf(
                        2131886365 to 2131886398,
                        2131886660 to 2131886399,
                        2131886381 to 2131886400,
                        2131886927 to 2131886401
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                1 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        2131886132 to 2131886566,
                        2131887096 to 2131886567,
                        2131886771 to 2131886568
                    )
                    1 -> arrayOf(
                        2131886698 to 2131886570,
                        2131886736 to 2131886571,
                        2131886771 to 2131886572,
                        2131886274 to 2131886573
                    )
                    2 -> arrayOf(
                        2131886943 to 2131886558,
                        2131886365 to 2131886559,
                        2131887161 to 2131886560,
                        2131886369 to 2131886561
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                2 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        2131886735 to 2131886851,
                        2131887100 to 2131886852,
                        2131887135 to 2131886853
                    )
                    1 -> arrayOf(
                        2131886650 to 2131886855,
                        2131886643 to 2131886856,
                        2131886543 to 2131886857
                    )
                    2 -> arrayOf(
                        2131886365 to 2131886844,
                        2131887054 to 2131886845,
                        2131887158 to 2131886846
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                3 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        2131886544 to 2131886623,
                        2131886428 to 2131886624,
                        2131886643 to 2131886625
                    )
                    1 -> arrayOf(
                        2131886790 to 2131886627,
                        2131886131 to 2131886628,
                        2131887157 to 2131886629
                    )
                    2 -> arrayOf(
                        2131886545 to 2131886615,
                        2131886365 to 2131886616,
                        2131887054 to 2131886617,
                        2131886133 to 2131886618
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                4 -> when (riskLevel.ordinal) {
                    0 -> arrayOf(
                        2131886278 to 2131887107,
                        2131886543 to 2131887108
                    )
                    1 -> arrayOf(
                        2131887051 to 2131887110,
                        2131886791 to 2131887111
                    )
                    2 -> arrayOf(
                        2131887054 to 2131887101,
                        2131887136 to 2131887102,
                        2131887162 to 2131887103
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }

        val adviceList: ArrayList<HealthTestAdvice?> = ArrayList<HealthTestAdvice?>()
        val words = HashSet<String?>()

        for (adviceInfo in adviceInfoList) {
            val title = context.getString(adviceInfo.first)
            val capTitle = StringUtils.capitalizeWords(title)
            val content = context.getString(adviceInfo.second)
            val key = capTitle + '\u0001' + content

            // Only the first of duplicate entries is kept, and the list keeps table order. Titles
            // are compared after capitalizeWords, so titles equal after that call count as the
            // same.
            if (words.add(key)) {
                val advice = HealthTestAdvice(capTitle, content)

                adviceList.add(advice)
            }
        }
            return adviceList
        }

        // Branches follow the declaration order of HealthCheckType and RiskLevel
        fun getTestName(context: Context, healthTest: HealthCheckType, riskLevel: RiskLevel): String {
            // An ordinal outside the listed ones throws.
            val titleRes: Int = when (healthTest.ordinal) {
                0 -> when (riskLevel.ordinal) {
                    0 -> 2131886409
                    1 -> 2131886414
                    2 -> 2131886402
                    else -> throw NoWhenBranchMatchedException()
                }
                1 -> when (riskLevel.ordinal) {
                    0 -> 2131886569
                    1 -> 2131886574
                    2 -> 2131886562
                    else -> throw NoWhenBranchMatchedException()
                }
                2 -> when (riskLevel.ordinal) {
                    0 -> 2131886854
                    1 -> 2131886858
                    2 -> 2131886847
                    else -> throw NoWhenBranchMatchedException()
                }
                3 -> when (riskLevel.ordinal) {
                    0 -> 2131886626
                    1 -> 2131886630
                    2 -> 2131886619
                    else -> throw NoWhenBranchMatchedException()
                }
                4 -> when (riskLevel.ordinal) {
                    0 -> 2131887109
                    1 -> 2131887112
                    2 -> 2131887104
                    else -> throw NoWhenBranchMatchedException()
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return context.getString(titleRes)
        }

        /**
         * Summary "S" plus one advice with title "T" and content "C" gives "S\n\nT:\nC".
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
            // Only the exact lowercase <b> and </b> tags are removed; any other markup stays in
            // the text.
            result = result.replace("<b>", "", false)
            result = result.replace("</b>", "", false)

            return result
        }
    }


    /**
     * Filled by loadTests. An empty list means nothing is loaded yet, or the last load failed.
     */
    var tests = java.util.ArrayList<HealthTestData>()

    /**
     * score1 belongs to item1Res and score2 to item2Res.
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
     * Three fixed answers scored 0, 1 and 2; only the question index varies.
     */
    fun buildPointsGroup(index: Int, context: Context): HealthTestQuestion {
        return createGroupFromResources(context,
            index,
                2131886597,
            intArrayOf(
                2131886580,
                2131886581,
                    2131886582),
            intArrayOf(0, 1, 2),
            -1)
    }

    private fun loadTests() {
        // Loading is skipped once the list holds anything. An empty result, whether after a
        // failure or because no id matched, makes every later call read the asset again.
        if (tests.isEmpty()) {
            try {
                val context = ContextHolder.getAppContext()

                val assets = context.assets
                val ins = assets.open("ai_test.json")
                val reader = BufferedReader(InputStreamReader(ins, Charsets.UTF_8))

                // use closes the reader, and with it the asset stream, even when reading throws.
                val result = reader.use(BufferedReader::readText)
                val testsJsonArray = JSONArray(result)
                val testLength = testsJsonArray.length()

                for (i in 0..<testLength) {
                    val testJson = testsJsonArray.getJSONObject(i)
                    // Every entry must carry id, duration, questionCount, references, low, medium
                    // and high. A missing or mistyped key throws and aborts the whole load.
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

                    // Levels are always added in LOW, MEDIUM, HIGH order.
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

                    val highLevel = testJson.getJSONObject("high")
                    val highLevelNormalMin = highLevel.getInt("normalMin")
                    // The high level reads no max from the file; its range is capped at 100.
                    levels.add(HealthTestLevel(RiskLevel.HIGH, highLevelNormalMin, 100))

                    val healthTest = HealthCheckType.DIABETES_MELLITUS
                    // Entries with any other id are parsed and then dropped.
                    when (testId) {
                        "190701" -> {
                            tests.add(
                                HealthTestData(
                                    testId,
                                    R.drawable.machine,
                                    2131886415,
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
                                2131886575,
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
                                2131886859,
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
                                2131886632,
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
                                2131887114,
                                duration,
                                questionCount,
                                references,
                                levels
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // If EventTracker.getInstance() throws, the crash report is skipped and only that
                // trace is printed.
                try {
                    EventTracker.getInstance()
                    try {
                        e.printStackTrace()
                        CrashReporter.getInstance().report(e)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }

                // Replacing the list discards entries added before the failure, so a partial load
                // never stays in place.
                tests = java.util.ArrayList<HealthTestData>()
            }
        }
    }

    /**
     * The topics a user can ask about next after [healthTest]: the titles of its advice, over all
     * levels, each once and in order.
     */
    fun mapToRecommendations(context: Context, healthTest: HealthCheckType): MutableList<String> {
        val titles = LinkedHashSet<String>()
        for (level in RiskLevel.entries) {
            buildAdvice(context, healthTest, level).forEach { advice -> advice?.let { titles.add(it.title) } }
        }
        return titles.toMutableList()
    }

    /**
     * Scans the loaded list for a matching testId. It throws NoSuchElementException when nothing
     * matches, which is also what happens whenever loading failed.
     */
    fun findTestData(healthTestData: HealthCheckType): HealthTestData {
        this.loadTests()
        for (testData in tests) {
            if (testData.testId == healthTestData.testId) return testData
        }
        throw NoSuchElementException("Collection contains no element matching the predicate.")
    }
}
