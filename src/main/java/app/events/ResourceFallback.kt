package app.events

import android.content.res.AssetManager
import android.content.res.Resources
import app.config.AdConfig2
import app.util.AppContextProvider
import reporting.ErrorReporter
import app.log.Logger
import org.json.JSONObject

// ============================================================
// ResourceFallback - 资源 fallback 总入口
//
// 工作模式：
//   1. FallbackResources extends Resources，对取值方法
//      （getBoolean / getDimension / getDimensionPixelOffset / getDimensionPixelSize /
//        getIntArray / getInteger / getString / getStringArray / getText / getXml）
//      捕获 NotFoundException，上报后按优先级取兜底：rc json → in-code default map → 类型默认值
//   2. 配合 ResourceSwapCallbacks（Application.ActivityLifecycleCallbacks）
//      在 onActivityPreCreated 替换 Activity 的 mResources 字段（反射注入）
//
// 上报 key 格式：`type#0xXXXXXXXX`（如 bool#0x010F0000）
//
// rc json 格式（共用同一份 json，不同类型各自独立 key）：
//   honor_missing_res_config:
//   {
//     "bool": {
//       "0x010f0000": true
//     },
//     "string_array": {
//       "0x010f0000": ["a", "b", "c"]
//     },
//     "dimen": {
//       "0x010f0000": 12.0
//     },
//     "integer": {...}, "string": {...}, "int_array": {...}, "dimen_px": {...}
//   }
//   - key 是 16 进制 Resources id（"0x" 前缀可选）
//
// getXml 例外：不走 rc，只查 in-code alias 表，找不到时抛原 NotFoundException
// ============================================================
internal object ResourceFallback {

    /** 是否启用 fallback 总开关；关闭时 wrap() 直接返回原 Resources。 */
    val enabled: Boolean by lazy {
        // Read once per process on first use, so a later change to the switch takes effect only
        // after a restart.
        AdConfig2.getBoolean("honor_missing_res_enabled")
    }

    // -- 内部状态 ---------------------------------------------------------------

    /** 缓存的 FallbackResources 实例（同一 AssetManager 复用） */
    @Volatile
    private var cachedResources: FallbackResources? = null

    /** The cached wrapper; App clears it (null) on a configuration change, so the next wrap builds a fresh one. */
    var cache: Resources?
        get() = cachedResources
        set(value) {
            cachedResources = value as FallbackResources?
        }

    /** 缓存的 rc json 解析结果（懒加载） */
    @Volatile
    private var cachedConfig: RcConfig? = null

    // -- in-code 兜底默认值 -------------------------------------------------------

    /**
     * bool 取值的 in-code 兜底默认值。
     * - key 优先匹配 rc json，rc 没有再 fallback 到本表
     * - 表外 key 返回 false
     */
    private val BOOL_DEFAULTS: Map<Int, Boolean> = mapOf(
        android.R.bool.config_preventImeStartupUnlessTextEditor to false
        , 17891629 to true
        , 17891633 to true
        , 17891660 to false
        , 17891637 to true
        , 17891653 to false
        , 17891711 to true
        , 17891939 to true
        , 17891981 to true
    )

    /**
     * string-array 取值的 in-code 兜底默认值。
     * 默认返回空数组（避免 NPE）。
     */
    private val STRING_ARRAY_DEFAULTS: Map<Int, Array<String>> = mapOf(
        android.R.array.config_keySystemUuidMapping to emptyArray()
    )

    /**
     * dimen 取值的 in-code 兜底默认值。
     * 默认返回 0f。
     */
    private val FLOAT_DEFAULTS: Map<Int, Float> = mapOf(
        17105787 to 0f
    )

    // -- getXml alias 表 --------------------------------------------------------

    /**
     * xml 资源 id 的 fallback alias 表。
     *
     * 加载 xml 资源失败时，若 id 在 XML_ALIASES 中，改取 alias id；
     * 否则抛原异常。
     */
    internal val XML_ALIASES: Map<Int, Int> = mapOf(
        android.R.transition.move to 2132082689
    )

    // -- rc json 解析结果 -------------------------------------------------------

    /**
     * rc json 解析后的内存结构。
     * 不同资源类型各自独立 map（key 共用 Resources id int）。
     */
    private class RcConfig(
        val boolMap: Map<Int, Boolean>,
        val stringArrayMap: Map<Int, Array<String>>,
        val floatMap: Map<Int, Float>,
        val integerMap: Map<Int, Int>,
        val stringMap: Map<Int, String>,
        val intArrayMap: Map<Int, IntArray>,
        val dimenPxMap: Map<Int, Int>
    ) {
        companion object {
            /** 空 RcConfig（解析失败 / rc 没配置时使用） */
            val EMPTY = RcConfig(
                emptyMap(), emptyMap(), emptyMap(), emptyMap()
                , emptyMap(), emptyMap(), emptyMap()
            )
        }
    }

    /**
     * 加载并解析 rc json 配置。
     *
     * - 为空 / 空白时返回 [RcConfig.EMPTY]，不影响 in-code 默认兜底
     * - 单条 entry 解析失败只跳过该条；整体解析失败时 log 后返回 EMPTY
     */
    private fun loadConfig(): RcConfig {
        return try {
            AppContextProvider.getContext()
            val raw = AdConfig2.getString("honor_missing_res_config", "")
            // A missing or blank config yields EMPTY, so lookups go straight to the in-code tables
            // and then the type defaults.
            if (raw.isNullOrBlank()) RcConfig.EMPTY else {
                val root = JSONObject(raw)
                // Each section is optional. A missing or non-object section gives an empty map,
                // and the other types are unaffected.
                RcConfig(
                    boolMap = parseSection(root.optJSONObject("bool")) { section, key -> section.getBoolean(key) }
                    , stringArrayMap = parseSection(root.optJSONObject("string_array")) { section, key ->
                        val arr = section.getJSONArray(key)
                        // A bad element throws inside parseItem, so the whole entry is dropped
                        // rather than kept with a hole.
                        Array(arr.length()) { idx -> arr.getString(idx) }
                    }
                    , floatMap = parseSection(root.optJSONObject("dimen")) { section, key -> section.getDouble(key).toFloat() }
                    , integerMap = parseSection(root.optJSONObject("integer")) { section, key -> section.getInt(key) }
                    , stringMap = parseSection(root.optJSONObject("string")) { section, key -> section.getString(key) }
                    , intArrayMap = parseSection(root.optJSONObject("int_array")) { section, key ->
                        val arr = section.getJSONArray(key)
                        IntArray(arr.length()) { idx -> arr.getInt(idx) }
                    }
                    , dimenPxMap = parseSection(root.optJSONObject("dimen_px")) { section, key -> section.getInt(key) }
                )
            }
        } catch (e: Throwable) {
            // A top-level JSON error lands here. getConfig caches the EMPTY result, so parsing is
            // not retried in this process.
            Logger.tag(TAG).w(e, "parseRcConfig failed, fallback to EMPTY")
            RcConfig.EMPTY
        }
    }

    /** 通用 section 解析器：逐个 key 解析成 Map<Int, T>，单条失败时跳过 */
    private fun <T> parseSection(
        sectionObj: JSONObject?
        , parseItem: (JSONObject, String) -> T
    ): Map<Int, T> {
        // Keys that parse to the same id, such as "0x1a" and "1a", collapse into one entry. The
        // value read later wins.
        val out = LinkedHashMap<Int, T>()
        if (sectionObj == null) return out
        val keys = sectionObj.keys()
        while (keys.hasNext()) {
            val keyStr = keys.next()
            try {
                // The key is parsed before the value, and a failure in either skips the entry.
                // toInt(16) rejects "80000000" and above as overflow, so such ids can only be
                // written as negative hex.
                out[keyStr.parseResKey()] = parseItem(sectionObj, keyStr)
            } catch (_: Throwable) {
                // 跳过该 entry（key 非法、字段缺失或类型错配）
            }
        }
        return out
    }

    // -- 上报 -------------------------------------------------------------------

    /**
     * 缺失资源上报。
     * key 格式：`type#0xXXXXXXXX`（如 bool#0x010F0000）
     *
     * 内部 catch 异常 log，不会向外抛。
     */
    private fun reportMissing(resId: Int, type: String) {
        try {
            // For example, type "bool" with resId 0x010F0000 gives "bool#0x010F0000". A negative
            // id prints as its unsigned 8-digit form.
            val key = (type + "#0x%08X").format(resId)
            val message = "honor_missing_res : $key"
            ErrorReporter.getInstance().log(message)
            ErrorReporter.save(AppContextProvider.getContext(), "honor_missing_res", key)
        } catch (e: Throwable) {
            Logger.tag(TAG).w(e, "honor_missing_res failed id=0x%08X".format(resId))
        }
    }

    /**
     * 解析 rc json 中的资源 id key 字符串（16 进制，"0x" 前缀可选）：
     *  - "0x010f0000" → 0x010f0000
     *  - 解析失败时抛 NumberFormatException
     */
    private fun String.parseResKey(): Int = this.removePrefix("0x").toInt(16)

    // -- FallbackResources ------------------------------------------------------

    /**
     * 自定义 Resources 子类，异常时按优先级取值：
     *   1. 原生取值成功 → 返回原值
     *   2. 抛 NotFoundException → 上报 + 走 rc / in-code 兜底
     */
    class FallbackResources(resources: Resources) : Resources(resources.assets, resources.displayMetrics, resources.configuration) {

        /** 创建时的 AssetManager，用于 wrap() 判断缓存是否可复用 */
        @JvmField
        val assetManager: AssetManager = resources.assets

        // Only NotFoundException is handled, and other errors propagate. Every miss is reported on
        // every call, with no dedupe.
        override fun getBoolean(id: Int) = try {
            super.getBoolean(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "bool")
            // Lookup order is rc json, then BOOL_DEFAULTS, then false.
            getConfig().boolMap[id] ?: BOOL_DEFAULTS[id] ?: false
        }

        override fun getDimension(id: Int) = try {
            super.getDimension(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "dimen")
            getConfig().floatMap[id] ?: FLOAT_DEFAULTS[id] ?: 0f
        }

        override fun getDimensionPixelOffset(id: Int) = try {
            super.getDimensionPixelOffset(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "dimen-px-offset")
            // Offset and size share the dimen_px table. Only the report type differs, so one rc
            // entry serves both.
            getConfig().dimenPxMap[id] ?: 0
        }

        override fun getDimensionPixelSize(id: Int) = try {
            super.getDimensionPixelSize(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "dimen-px-size")
            getConfig().dimenPxMap[id] ?: 0
        }

        override fun getIntArray(id: Int) = try {
            super.getIntArray(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "int-array")
            // A miss returns a fresh empty array, never null.
            getConfig().intArrayMap[id] ?: intArrayOf()
        }

        override fun getInteger(id: Int) = try {
            super.getInteger(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "integer")
            getConfig().integerMap[id] ?: 0
        }

        override fun getString(id: Int) = try {
            super.getString(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "string")
            getConfig().stringMap[id] ?: ""
        }

        override fun getStringArray(id: Int) = try {
            super.getStringArray(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "string-array")
            getConfig().stringArrayMap[id] ?: STRING_ARRAY_DEFAULTS[id] ?: emptyArray()
        }

        // getText 与 getString 共用 rc 的 string 表
        override fun getText(id: Int) = try {
            // The fallback is a plain String from the rc string table, so no styling spans are
            // returned.
            super.getText(id)
        } catch (_: NotFoundException) {
            reportMissing(id, "text")
            getConfig().stringMap[id] ?: ""
        }

        /**
         * xml 资源兜底：只查 [XML_ALIASES]，命中时改取 alias id，
         * 未命中则抛原异常。
         */
        override fun getXml(id: Int) = try {
            super.getXml(id)
        } catch (e: NotFoundException) {
            reportMissing(id, "xml")
            // The alias is loaded through super, so this override is not re-entered. If the alias
            // is also missing, its own NotFoundException propagates rather than e.
            XML_ALIASES[id]?.let { super.getXml(it) } ?: throw e  // in-code alias 兜底
        }
    }

    /** 日志标签 */
    private const val TAG = "ResExceptionUtil"

    // -- wrap -------------------------------------------------------------------

    /**
     * 包装 Resources：
     * - 未启用 → 返回原 Resources
     * - 已是 FallbackResources → 直接返回（避免双包）
     * - cache hit 同一 AssetManager → 返回 cached 实例
     * - cache miss → 创建新 FallbackResources + 缓存
     *
     * 调用方一般是 [ResourceSwapCallbacks.onActivityPreCreated]。
     *
     * @param resources 系统原生 Resources
     * @return 包装后的 Resources（启用时是 FallbackResources，未启用时原样返回）
     */
    fun wrap(resources: Resources): Resources {
        // When disabled, nothing is cached or created.
        if (!enabled) return resources
        if (resources is FallbackResources) return resources
        val cached = cachedResources
        // The cache holds a single instance, matched by AssetManager identity. A different
        // AssetManager replaces it.
        if (cached != null && resources.assets === cached.assetManager) return cached
        // Not synchronized, so two racing calls may each build an instance. The later write is the
        // one kept.
        return FallbackResources(resources).also { cachedResources = it }
    }

    /**
     * 获取（或懒加载）rc 配置。
     * double-checked locking 防多线程并发下重复解析。
     */
    private fun getConfig(): RcConfig = cachedConfig ?: synchronized(this) {
        // Double-checked under the object lock, so loadConfig runs at most once. EMPTY is cached
        // the same as a parsed config.
        cachedConfig ?: loadConfig().also { cachedConfig = it }
    }
}
