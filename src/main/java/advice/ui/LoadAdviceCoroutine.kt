package advice.ui

import app.util.AppContextProvider
import locale.LocaleConfig
import locale.LocaleTags
import org.json.JSONObject

/**
 * Reads the advice entries of one type from the bundled JSON asset, splits each intro
 * into a title and `<h1>` sections, and caches the result in the repository.
 *
 *   type: 0 = hr, 1 = bp, 2 = bs, 3 = bmi
 */
class LoadAdviceCoroutine(
    private val type: Int,
) : suspend () -> List<AdviceState> {

    override suspend fun invoke(): List<AdviceState> {
        // The asset folder of a language is its tag, as for the knowledge texts.
        val language = LocaleConfig.resolve(LocaleTags.CURRENT)
        val qualifier = when (type) {
            0 -> "hr"
            1 -> "bp"
            2 -> "bs"
            3 -> "bmi"
            else -> throw IllegalStateException("unknown type: $type")
        }
        val assetPath = "advice/$language/${qualifier}_data"
        val rawAdvice = ArrayList<AdviceItem>()
        try {
            val rawText = AppContextProvider.get().assets.open(assetPath).bufferedReader().use { it.readText() }
            val rootObj = JSONObject(rawText)
            val dataArray = rootObj.optJSONArray("maindata")
            if (dataArray != null) {
                val arrLen = dataArray.length()
                for (i in 0 until arrLen) {
                    val item = dataArray.optJSONObject(i)
                    if (item != null) {
                        val rid = item.optInt("rid")
                        val intro = item.optString("intro")
                        rawAdvice.add(AdviceItem(rid, intro))
                    }
                }
            }
        } catch (ignored: Exception) {
            // silently ignore asset loading failures
        }

        val result = ArrayList<AdviceState>()
        for (raw in rawAdvice) {
            val introText = raw.intro
            val rid = raw.rid

            val segments = introText.split("\\n\\n")

            val title = segments.getOrNull(0) ?: "--"

            val sections = ArrayList<AdviceSection>()
            // Any segment after the title may be a header; each collects the following segments up to the next header
            for (i in 1..segments.lastIndex) {
                val line = segments.getOrNull(i)
                if (line != null && line.startsWith("<h1>")) {
                    val h1Label = line.replace("<h1>", "", false)
                    val sb = StringBuilder()
                    for (i2 in (i + 1) until segments.size) {
                        val next = segments.getOrNull(i2)
                        if (next != null) {
                            if (next.startsWith("<h1>")) break
                            if (sb.isNotEmpty()) sb.append("\n\n")
                            sb.append(next)
                        }
                    }
                    sections.add(AdviceSection(h1Label, sb.toString()))
                }
            }

            result.add(AdviceState(rid, title, sections))
        }

        AdviceRepository.cache.put(type, result)
        return result
    }
}
