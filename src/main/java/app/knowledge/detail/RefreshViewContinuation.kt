/*
 * Builds the rows of a knowledge article and installs them in the detail list. The text is loaded
 * in a language chosen from the translate flag, needRead and the locale, then split on blank lines
 * into paragraphs. Each paragraph's 1-based number is matched against per-item index lists to pick
 * a view type. The list of (view type, text) pairs is built on the caller's dispatcher and handed
 * to the adapter on the main thread. A scroll listener then records the article as read the first
 * time the list reaches its bottom.
 */
package app.knowledge.detail

import androidx.recyclerview.widget.RecyclerView
import app.analytics.FbEventSendHelper
import app.alarm.KnowledgeItem
import app.data.ReadRecords
import app.language.LanguageOption
import locale.LocaleUtils as LanguageSupport
import locale.LocaleTags
import app.util5.LocaleUtils
import com.android.module.framework.ui.BaseKnowledgeDetailActivity
import com.android.module.framework.view.adapter.KnowledgeDetailAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RefreshViewContinuation(
    val activity: BaseKnowledgeDetailActivity,
    val needRead: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val knowledgeItem = activity.currentType
        val isTranslated = activity.isCollapsed
        // The default language is used only when the article is neither translated nor needed for
        // reading; under the China Chinese locale the localized branch is used even then.
        val useDefaultLanguage = !isTranslated && !needRead
        val list = ArrayList<Pair<Int, String>>()
        val content: String? = if (useDefaultLanguage && !LocaleUtils.isChineseChina) {
            KnowledgeItem.loadContent(activity, knowledgeItem.contentKey(), LanguageOption.DEFAULT.tag)
        } else {
            val contentKey = knowledgeItem.contentKey()
            var tag = LocaleTags.toTag(LanguageOption.current)
            // Any Chinese tag other than the primary one is replaced by the fallback Chinese tag,
            // and an unsupported result falls back to the default tag.
            if (tag.contains("zh") && tag != LanguageOption.CHINESE_PRIMARY.tag) {
                tag = LanguageOption.CHINESE_FALLBACK.tag
            }
            KnowledgeItem.loadContent(
                activity,
                contentKey,
                if (!LanguageSupport.isSupported(tag)) LanguageOption.DEFAULT.tag else tag
            )
        }
        val items: ArrayList<Pair<Int, String>>? = if (content != null) {
            val paragraphs = content.split("\n\n")
            val titleIndices: List<Int> = knowledgeItem.titleIndices()
            // Keyed by the raw ordinal, while the lists below go through the case map. The numbers
            // are 1-based paragraph positions; the listOf(0) default never matches because
            // numbering starts at 1.
            val subtitleIndices: List<Int> = when (knowledgeItem.ordinal) {
                8 -> listOf(5, 9, 11, 16)
                9 -> listOf(4, 10, 16, 22)
                12 -> listOf(4, 6, 10, 12, 16, 18)
                14 -> listOf(5, 7, 10, 13, 15)
                20 -> listOf(10, 12, 14)
                16 -> listOf(8, 10, 12, 14, 16, 18, 20)
                17 -> listOf(6, 8, 10, 12, 13)
                23 -> listOf(4, 6, 8, 10, 12)
                24 -> listOf(3, 5, 7, 9, 11, 12, 14, 16, 18, 20)
                25 -> listOf(3, 5, 7, 9, 11, 13, 15, 17, 19, 21, 23, 25)
                26 -> listOf(4, 5, 7, 9, 11, 13, 15, 17)
                else -> listOf(0)
            }
            val caseMap = KnowledgeItem.SwitchMapping.cases
            val minorTitleIndices: List<Int> = when (caseMap[knowledgeItem.ordinal]) {
                9 -> listOf(5, 6, 7, 11, 12, 13, 17, 18, 19, 23, 24)
                else -> listOf(0)
            }
            val noteIndices: List<Int> = when (caseMap[knowledgeItem.ordinal]) {
                19 -> listOf(13)
                else -> emptyList()
            }
            // Every branch contains 1, so the banner check below depends only on the locale; 2
            // adds the chart row.
            val sections: List<Int> = when (caseMap[knowledgeItem.ordinal]) {
                2 -> listOf(1, 2)
                else -> listOf(1)
            }
            if (sections.contains(1) && !LocaleUtils.isEnglish && !LocaleUtils.isChineseChina) {
                list.add(Pair(6, "translate"))
            }
            list.add(Pair(0, ""))
            // The first number of each pair is the adapter's view type for that piece of text.
            val size = paragraphs.size
            for (index in 0 until size) {
                val number = index + 1
                // Checks run in this order, so a paragraph listed as both title and subtitle is
                // shown as a title.
                if (titleIndices.contains(number)) {
                    val lines = paragraphs[index].split("\n")
                    list.add(Pair(2, lines[0]))
                    for (line in 1 until lines.size) {
                        list.add(Pair(5, lines[line].replace("\n", "<br/>")))
                    }
                } else if (subtitleIndices.contains(number)) {
                    val lines = paragraphs[index].split("\n")
                    list.add(Pair(3, lines[0]))
                    for (line in 1 until lines.size) {
                        list.add(Pair(5, lines[line].replace("\n", "<br/>")))
                    }
                } else if (minorTitleIndices.contains(number)) {
                    val lines = paragraphs[index].split("\n")
                    list.add(Pair(4, lines[0]))
                    for (line in 1 until lines.size) {
                        list.add(Pair(5, lines[line].replace("\n", "<br/>")))
                    }
                } else if (noteIndices.contains(number)) {
                    list.add(Pair(7, paragraphs[index].replace("\n", "<br/>")))
                } else if (!paragraphs[index].contains("\u00b7") && !paragraphs[index].contains("\u30fb")) {
                    list.add(Pair(5, paragraphs[index].replace("\n", "<br/>")))
                } else {
                    // Each bullet starts a new line; a break in front of the first bullet is dropped.
                    var text = paragraphs[index]
                        .replace("\n\u00b7", "\u00b7 ")
                        .replace("\u00b7", "<br/>\u00b7 ")
                        .replace("\n\u30fb", "\u30fb ")
                        .replace("\u30fb", "<br/>\u30fb ")
                    // Example: a paragraph of "·a", a line break and "·b" becomes "<br/>· a<br/>·
                    // b", and then "· a<br/>·  b" once the leading break is removed.
                    if (text.trimStart().startsWith("<br/>\u00b7 ")
                        || text.trimStart().startsWith("<br/>\u30fb ")
                    ) {
                        text = text.replaceFirst("<br/>", "")
                    }
                    list.add(Pair(5, text.replace("\n", "<br/>")))
                }
                // A separator row follows every paragraph, so each paragraph adds at least two
                // rows.
                list.add(Pair(6, "\n"))
            }
            if (sections.contains(2)) {
                if (!LocaleUtils.isEnglish && !LocaleUtils.isChineseChina) {
                    // With the banner at row 0, the header sits at row 1, so index 3 here and
                    // index 2 below both put the chart right after the first row of the first
                    // paragraph; the two-row minimum per paragraph keeps these indices in range.
                    list.add(3, Pair(6, "chart"))
                } else {
                    list.add(2, Pair(6, "chart"))
                }
            }
            list
        } else {
            null
        }
        withContext(Dispatchers.Main) {
            if (items == null) {
                // Content that could not be loaded closes the screen instead of showing an empty
                // list.
                activity.finish()
                return@withContext
            }
            val adapter = KnowledgeDetailAdapter(activity, items, activity.isCollapsed)
            activity.knowledgeAdapter = adapter
            adapter.setOnItemChildClickListener(activity)
            activity.binding.rvList.setAdapter(activity.knowledgeAdapter)
            activity.binding.rvList.post(KnowledgeListPostTask(needRead, activity))
            activity.binding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == 0) {
                        try {
                            // Reaching the bottom counts the article as read once.
                            if (!recyclerView.canScrollVertically(1)) {
                                // The number after the first underscore of the type name is the
                                // article id, so a name like PREFIX_7 gives 7; a name without one
                                // throws and is caught below.
                                val id = activity.currentType.name.split("_")[1].toInt()
                                val readIds = ReadRecords.readIds
                                // Ids already recorded are skipped, so the read event is logged
                                // once per id.
                                if (!readIds.contains(id)) {
                                    readIds.add(id)
                                    FbEventSendHelper.logInfoRead(id, activity)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        }
    }
}
