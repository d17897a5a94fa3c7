/*
 * Keeps the app's install-source state in one singleton: a numeric source code, the raw and
 * lowercased referrer, and lazily opened preferences with a single shared editor. applyReferrer
 * stores a referrer, classifies it with ReferrerClassifier and persists the code. parseReferrer
 * matches a lowercased referrer against token strings and routes matches through updateSource,
 * which persists a changed code, issues a StartupPlugin channel request and feeds adviceState.
 * classifySource applies the same tokens to both lowerReferrer and the attribution network.
 * initAnalytics starts two ID requests and a background device-info task.
 */
package install.referrer

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import app.startup.bridge.StartupPlugin
import com.google.firebase.analytics.FirebaseAnalytics
import threads.WorkerThread
import strings.StringDecoder
import ug.r_2

object AttributionManager {

    /**
     * Both lateinit caches are filled on first use by getPrefs and getEditor, which check
     * isInitialized; reading either field directly before those calls throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences
    lateinit var prefsEditor: SharedPreferences.Editor
    /**
     * Only updateSource reads this; while it is null, a changed code there is kept in memory but
     * not written to preferences.
     */
    var application: Application? = null
    val firstSourceToken: String = StringDecoder.decode("", "")
    val secondSourceToken: String = StringDecoder.decode("", "")

    /**
     * Created on the first advise call from applyReferrer or updateSource.
     */
    val adviceState: AdviceState by lazy { AdviceState() }
    /**
     * Stays -1 until load finds a stored value or a save happens; load passes the current value as
     * its default, so a missing key leaves it unchanged.
     */
    var sourceCode: Int = -1
    var referrer: String = ""
    var referrerCache: String = ""
    val emptyValue: String = ""

    /**
     * Set only by parseReferrer for a non-empty input, so until then classifySource matches
     * against an empty string.
     */
    var lowerReferrer: String = ""

    /** The stored attribution status (-1: none) and key/value pair that StartupPlugin reads at start. */
    var savedStatus: Int = -1
    var storedKey: String = ""
    var storedValue: String = ""
    val fetcher = AttrsHandler()

    /** Reads the stored install source back (as [saveSource] writes it). */
    fun load(context: Context) {
        sourceCode = getPrefs(context).getInt(StringDecoder.decode("", ""), sourceCode)
    }

    /**
     * 处理安装来源数据
     */
    fun applyReferrer(context: Context, referrer: String) {
        // 如果 referrer 为空，使用默认值，否则使用返回的安装来源字符串
        val finalReferrer = if (referrer.isEmpty()) {
            StringDecoder.decode("", "")
        } else {
            referrer
        }

        // 保存最终确定的 referrer
        this.referrer = finalReferrer

        // 保存 referrer 到 SharedPreferences
        getEditor(context).putString(StringDecoder.decode("", ""), finalReferrer).apply()

        // The fallback only reaches the field and preferences; tracking, classification and advise
        // below all get the original, possibly empty, referrer.
        val tracker = EventTracker
        tracker.trackReferrer(referrer, referrerCache)

        // 根据 referrer 分类 sourceCode
        val sourceCode = ReferrerClassifier.classify(referrer)

        // 更新广告决策状态
        adviceState.advise(sourceCode, referrer, 0)

        // This compares the stored field, not the local result: once the stored code is 3, a new
        // classification still goes to adviceState but is not saved. For example, stored 3 and
        // classified 2 leaves 3 in memory and in preferences.
        if (this.sourceCode != 3) {
            // 保存 sourceCode 到 SharedPreferences
            saveSource(sourceCode, context)
        }
    }

    /**
     * 获取 Adjust 网络来源
     */
    fun getAdjustNetwork(): String {
        // Every failure path yields an empty string, including a null holder, null attribution,
        // empty network or an exception while reading it. The result is lowercased
        // locale-independently so it compares like lowerReferrer in classifySource.
        return try {
            val holder = AttributionHolder.attribution
            val network = holder?.attribution?.let { attr ->
                try {
                    if (attr.network.isNotEmpty()) attr.network else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }
            } ?: ""
            network.lowercase()
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取分类拉取源
     *
     * @return 分类拉取源
     */
    fun classifySource(): Int {
        // The first true branch wins. For each token the referrer is tried before the network, and
        // tokens go in the order 2, 4, 7; a network matching only secondSourceToken gives 7.
        // Unlike parseReferrer there is no branch for 6, and with no match the stored sourceCode
        // is returned. getAdjustNetwork is re-evaluated in each network branch.
        return when {
            // 检查 lowerReferrer
            r_2.r(lowerReferrer, firstSourceToken, false) -> 2
            // 检查 Adjust 网络来源
            r_2.r(getAdjustNetwork(), firstSourceToken, false) -> 2
            r_2.r(lowerReferrer, StringDecoder.decode("", ""), false) -> 4
            r_2.r(
                getAdjustNetwork(),
                StringDecoder.decode("", ""), false
            ) -> 4
            r_2.r(lowerReferrer, secondSourceToken, false) -> 7
            r_2.r(getAdjustNetwork(), secondSourceToken, false) -> 7
            else -> sourceCode
        }
    }

    /**
     * 获取 SharedPreferences 编辑器
     */
    fun getEditor(context: Context): SharedPreferences.Editor {
        // One editor is kept for the object's lifetime and shared by every write; each caller
        // commits with apply(), so writes finish asynchronously.
        if (!::prefsEditor.isInitialized) {
            prefsEditor = getPrefs(context).edit()
        }
        return prefsEditor
    }

    /**
     * 获取应用的 SharedPreferences
     */
    fun getPrefs(context: Context): SharedPreferences {
        // The first context passed decides the preferences file and later contexts are ignored;
        // mode 0 is Context.MODE_PRIVATE.
        if (!::prefs.isInitialized) {
            prefs = context.getSharedPreferences(StringDecoder.decode("", ""), 0)
        }
        return prefs
    }

    /**
     * 初始化分析
     */
    fun initAnalytics(context: Context) {
        // Captured before the ID requests and handed to the background task.
        val startTime = System.currentTimeMillis()

        try {
            // 获取安装 ID
            val onInstallationId = { _: String? -> }
            // Each ID request has its own try, so a failure in one does not skip the other; both
            // callbacks discard the value they receive.
            try {
                (Gb.f_2.d().b(rc.d_2::class.java) as rc.c_2).id
                    .addOnCompleteListener(InstallationIdListener(onInstallationId))
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // 获取 Firebase Analytics 的 ID
            val onAppInstanceId = { _: String? -> }
            try {
                FirebaseAnalytics.getInstance(context).a()
                    .addOnCompleteListener(AppInstanceIdListener(onAppInstanceId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 在后台线程中执行任务
        val deviceInfoTask = app.ui.util.BackgroundDeviceInfoTask(context, startTime)
        // The device-info task runs on a new worker thread whatever happened to the ID requests
        // above.
        val t = WorkerThread { deviceInfoTask() }
        t.start()
    }

    /**
     * 更新来源，并且发起请求
     *
     * @param sourceCode 来源
     * @param referrer   安装来源
     */
    fun updateSource(sourceCode: Int, referrer: String) {
        try {
            // Nothing is persisted or requested when the code is unchanged, so repeated calls with
            // the same code only reach adviceState.
            if (this.sourceCode != sourceCode) {
                this.sourceCode = sourceCode
                application?.let { app ->
                    saveSource(sourceCode, app)
                }

                val onResult = { _: Boolean -> }
                try {
                    // If channel is null the call is skipped and onResult is never invoked; it is
                    // called with false only when request throws.
                    StartupPlugin.channel?.request(StringDecoder.decode("", "")) { result ->
                        onResult(result)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    onResult(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 更新广告决策状态
        adviceState.advise(sourceCode, referrer, 3)
    }

    /**
     * 解析安装来源
     *
     * @param referrer 安装来源
     */
    fun parseReferrer(referrer: String?) {
        try {
            if (!referrer.isNullOrEmpty()) {
                // 将 referrer 转换为小写（使用 Locale.ROOT）
                val lower = referrer.lowercase(java.util.Locale.ROOT)
                lowerReferrer = lower

                // 检查第一个来源标记
                if (r_2.r(lowerReferrer, firstSourceToken, false)) {
                    updateSource(2, lowerReferrer)
                } else if (r_2.r(
                        lowerReferrer,
                        StringDecoder.decode("", ""), false
                    )
                ) {
                    updateSource(4, lowerReferrer)
                } else if (r_2.r(
                        lowerReferrer,
                        StringDecoder.decode("", ""), false
                    )
                ) {
                    updateSource(6, lowerReferrer)
                } else if (r_2.r(lowerReferrer, secondSourceToken, false)) {
                    updateSource(7, lowerReferrer)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 保存来源
     *
     * @param sourceCode 来源
     * @param context     上下文
     */
    fun saveSource(sourceCode: Int, context: Context) {
        this.sourceCode = sourceCode
        getEditor(context).putInt(StringDecoder.decode("", ""), sourceCode).apply()
    }

}
