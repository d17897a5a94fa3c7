/*
 * Groups debug switches kept in the "debug" preference store. Most are booleans that mock ad load
 * failures or delays, or toggle test features; others are strings holding switch configs, plus one
 * int. Each property reads and writes its preference through a delegate.
 */
package app.alarm

import app.data.base.PreferenceHolder

object DebugSettings : PreferenceHolder() {
    /** This store, for callers that reach it as `DebugSettings.instance`. */
    val instance: DebugSettings get() = this

    override fun getStoreName(): String {
        return "debug"
    }

    /**
     * Stored keys are the string arguments, not the property names, and a few differ
     * (debugOpenAdAndNotifySwitch, debugAiTest). Renaming a property keeps its saved data, but
     * changing a key string loses the saved value.
     */
    var openABDebug by booleanPref(false, "openABDebug")
    var alwaysShowGuide by booleanPref(false, "alwaysShowGuide")

    var debugRewardOpenLock by booleanPref(false, "debugRewardOpenLock")
    var debugRewardLoadFailed by booleanPref(false, "debugRewardLoadFailed")
    var debugRewardFullLoadFailed by booleanPref(false, "debugRewardFullLoadFailed")
    var debugLanguageALoadFailed by booleanPref(false, "debugLanguageALoadFailed")
    var debugLanguageBLoadFailed by booleanPref(false, "debugLanguageBLoadFailed")
    /**
     * Defaults to an empty string, unlike the switch strings below, which default to "0".
     */
    var adDebugConfig by stringPref("", "ad_debug_config")
    var abKnowledgeTitleUseNew by booleanPref(false, "abKnowledgeTitleUseNew")

    var toastFullAd by booleanPref(false, "toast_full_ad")
    var toastEvent by booleanPref(false, "toast_event")

    /**
     * These switches are strings rather than booleans, so they can hold values other than on/off;
     * "0" is the default.
     */
    var debugOpenAdAndNotifySwitch by stringPref("0", "debugOpenAdAndNotify")
    var hideNavigationSwitchConfig by stringPref("0", "hideNavigationSwitchConfig")
    var guildLanCardSwitchConfig by stringPref("0", "guildLanCardSwitchConfig")
    var guildCardSwitchConfig by stringPref("0", "guildCardSwitchConfig")

    var debugMockAdjust by booleanPref(false, "debugMockAdjust")
    var resultPageShowAllLanguage by booleanPref(false, "resultPageShowAllLanguage")

    var debugRandomDoc by booleanPref(false, "debugRandomDoc")

    /**
     * Stored as a string that defaults to "0", like the switch strings above.
     */
    var debugAdVersion by stringPref("0", "debugAdVersion")

    var debugAiTest by booleanPref(false, "debugAI_Test")
    var debugAIModel by booleanPref(false, "debugAIModel")


    /**
     * The only flag in this store that defaults to true.
     */
    var appUpgradeFlexible by booleanPref(true, "app_upgrade_flexible")
    var appUpgradePermanentShow by booleanPref(false, "app_upgrade_ps")

    var mockSplashALoadFailed by booleanPref(false, "mock_splash_a_load_failed")

    //模拟延迟加载广告
    var debugDelayLangAdLoad by booleanPref(false, "debug_delay_lang_ad_load")

    /**
     * The only int preference in this store; it defaults to 0.
     */
    var debugCheckedIdLanguageInstant by intPref(0, "debug_checked_id_language_instant")

    //指导页，A 加载失败
    var guideLanCardALoadFail by booleanPref(false, "guide_lan_card_a_load_fail")

    //指导页，B 加载失败
    var guideLanCardBLoadFail by booleanPref(false, "guide_lan_card_b_load_fail")

    //指导页，模拟A延迟加载
    var delayGuideLanCardALoad by booleanPref(false, "delay_guide_lan_card_a_load")

    //指导页，模拟B延迟加载
    var delayGuideLanCardBLoad by booleanPref(false, "delay_guide_lan_card_b_load")

    //量测不佳提示
    var measurePoorTip by booleanPref(false, "measurePoorTip")

    var measureTypeNew by booleanPref(false, "measureTypeNew")

    var debugResumeOpenAdType by stringPref("", "debug_resume_open_ad_type")

    var debugResumeOpenAdLimit20s by booleanPref(false, "debug_resume_open_ad_limit_20s")

    /** Set by the blood sugar result screen; while on, the screen observes its stage panel. */
    var observableStage by booleanPref(false, "observableStage")
}
