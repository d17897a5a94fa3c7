package app.alarm

import app.data.base.DataStoreBase

/**
 * 应用数据的pref
 */
object AppDataPrefs : DataStoreBase() {
    /** This store, for callers that reach it as `AppDataPrefs.instance`. */
    val instance: AppDataPrefs get() = this


    /**
     * Differs from UserPrefs' "app", which also declares user_age and user_gender keys.
     */
    override val prefsName: String get() = "app_data"

    /**
     * 是否完成引导第一步
     */
    var isFinishedGuideStep1 by booleanStore(false, "isFinishedGuideStep1")

    /**
     * 是否完成引导第二步
     */
    var isFinishedGuideStep2 by booleanStore(false, "isFinishedGuideStep2")

    /**
     * 是否完成引导第三步
     */
    var isFinishedGuideStep3 by booleanStore(false, "isFinishedGuideStep3")

    /**
     * 是否已经显示过血压指南
     */
    var hasShowedBpGuide by booleanStore(false, "hasShowedBpGuide")

    /**
     * Mirrors UserPrefs.age, with the same key and default 35. The two properties are assigned
     * independently.
     */
    var age by intStore(35, "user_age", shouldMigrate = true)

    /**
     * Mirrors UserPrefs.gender, with the same key and default 0.
     */
    var gender by intStore(0, "user_gender", shouldMigrate = true)


    /**
     * 是否第一次进入结果界面
     */
    var isFirstShowGuideResult by booleanStore(true, "is_first_show_guide_result", shouldMigrate = true)

    /**
     * 标识app是否完成评论
     */
    var hasRate by booleanStore(false, "hasRate")

    /**
     * 存储lastHeartData的字符串内容
     */
    var lastHeartData: String by stringStore("", "lastHeartData")

    /**
     * 存储lastBPData的字符串内容
     */
    var lastBPData: String by stringStore("", "lastBPData")

    /**
     * 存储lastBSData的字符串内容
     */
    var lastBSData: String by stringStore("", "lastBSData")

    /**
     * 存储LastWeightData内容
     */
    var lastWeightData: String by stringStore("", "lastWeightData")


    /**
     * 上次的 feedback tags
     */
    var lastFeedbackTags: String by stringStore(key = "feedback_tags")

    /**
     * 上次的 feedback content
     */
    var lastFeedbackTContent: String by stringStore(key = "feedback_content")

    /**
     * 是否第一次进入Bmi结果界面
     */
    var isFirstShowBmiGuideResult: Boolean by booleanStore(true, "is_first_show_bmi_guide_result", shouldMigrate = true)

    /***
     * 是否设置提醒
     */
    var isopenAlarmClockRemind: Boolean by booleanStore(true, "isopenAlarmClockRemind", shouldMigrate = true)

    /**
     * 记录最后一次使用app当天的时间戳
     */
    var lastInDay: Long by longStore(0, "last_use_day_time", shouldMigrate = true)

    var dayInAppCount: Int by intStore(0, "day_in_app_count", shouldMigrate = true)
    /**
     * 用户第一次使用app的时间
     */
    var firstUseTime by longStore()

    /**
     * AI评论状态
     */
    var aiRateState: Boolean by booleanStore(false, "ai_rate_state", shouldMigrate = true)

    var debugPermanentLowStyle: Boolean by booleanStore(false, "debugPermanentLowStyle", shouldMigrate = true)

    /**
     * app的夜间模式状态
     */
    var appNightMode by intStore(0, "appNightMode", shouldMigrate = true)

    /**
     * 应用升级：用户数
     */
    var appUpgradeUserNum by intStore(951, "appUpgradeUserNum")

    /**
     * app升级：失败弹框展示次数
     */
    var appUpgradeDialogShowTimes by intStore(0, "appUpgradeDialogShowTimes")

    /**
     * app升级字段：升级弹框对应的versionCode
     */
    var appVersion4appUpgradeDialog by intStore(-1, "appVersion4appUpgradeDialog")

    /**
     * 应用升级：app的versionCode信息缓存
     */
    var appUpgradeVersionCodeCache by intStore(-1, "appUpgradeVersionCodeCache")

    /**
     * app升级：升级时选择的升级方式
     */
    var appUpgradeMethod by intStore(-1, "appUpgradeMethod")

    /**
     * app升级：升级时选择的versionCode    如果沒有升级app，值为-1，否者代表升级的目标版本
     */
    var appUpgradeVersionCode4Install by intStore(-1, "appUpgradeVersionCode4Install")

    /** App update: newest version code the store reported. */
    var latestVersionCode by intStore(-1, "latestVersionCode")

    /** App update: the installed version code these upgrade dialog values belong to. */
    var appVersionCode by intStore(-1, "appVersionCode")

    /** App update: how often the upgrade dialog was shown for the current version. */
    var upgradeDialogShowCount by intStore(0, "upgradeDialogShowCount")

    /** App update: upgrade dialog state, reset to 951 when a new version is installed. */
    var upgradeDialogState by intStore(0, "upgradeDialogState")

}
