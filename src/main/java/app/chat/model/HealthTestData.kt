package app.chat.model

/**
 * Icon and text fields hold resource ids, not strings; duration and questionCount are plain
 * counts.
 */
data class HealthTestData(
    /**
     * 测试id
     */
    val id: String,
    /**
     * 图标资源id
     */
    val iconRes: Int,
    /**
     * 目的描述,文案id
     */
    val purposeDescription: Int,
    /**
     * 时长
     */
    val duration:Int,
    /**
     * 题目数量
     */
    val questionCount:Int,
    /**
     * 参考文献
     */
    val references: ArrayList<String?>,
    /**
     * 等级文案
     */
    val levelList: MutableList<HealthTestLevel?>
) {
    /** The test id, under the names the chat and the test screens read. */
    val testId: String get() = id
    val testName: String get() = id
    /** The number in the test's title: its duration. */
    val titleNumber: Int get() = duration
}
