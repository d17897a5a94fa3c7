/*
 * Shows one knowledge article as a list. The article type comes in through the start intent, and
 * its text is loaded off the main thread, cut into paragraphs and turned into Int-tagged rows for
 * KnowledgeDetailAdapter. initData and start both run app-signature comparisons first; initData
 * then reads the extras, builds the list through refreshView and reports an open event, while
 * initView styles the header and status bar from currentType. Tapping either tip card flips
 * showTranslation and rebuilds the list, and scrolling to the bottom marks the article read once.
 * Leaving goes through an interstitial when one is ready, and navigateHome either finishes or
 * opens another screen.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import ads.AdCounter
import ads.BannerAdManager
import ads.InterstitialAdManager
import analytics.EventReporter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.property.viewBinding
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.guild.GuideLanguageActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.KnowledgeDetailAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import common.ScreenUtils
import strings.StringDecoder
import data.AppConfig
import data.ReadRecords
import databinding.ActivityKnowledgeDetailBinding
import extensions.clickWithDebounce
import integrity.SignatureCheck
import java.lang.reflect.Field
import knowledge.KnowledgeSubType
import knowledge.KnowledgeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import language.Language
import locale.LocaleManager
import localeutils.hidesTranslationTip
import localeutils.isEnglish
import navigation.NavigationHelper
import profile.UserProfile
import protection.ApkSignature
import security.AppSignature
import statusbar.StatusBarUtils

/**
 * Registers itself as the child-click listener of every adapter that refreshView creates.
 */
class KnowledgeDetailActivity : BaseActivity(), BaseQuickAdapter.OnItemChildClickListener {

    private val binding: ActivityKnowledgeDetailBinding by viewBinding(ActivityKnowledgeDetailBinding::bind)
    /**
     * Read from the intent and used to parse the article number for the open event and for read
     * tracking, while currentType drives what is displayed; it stays DEFAULT when the extra is
     * absent.
     */
    private var type: KnowledgeType = KnowledgeType.DEFAULT
    private var subType: KnowledgeSubType? = null
    private var currentType: KnowledgeType = KnowledgeType.DEFAULT
    private var adapter: KnowledgeDetailAdapter? = null
    /**
     * Set when an interstitial is shown from onBackPressed, so the next onResume leaves the
     * screen.
     */
    private var resumeFinish = false
    /**
     * True shows the localized text; after a tip tap turns it false, non-English locales switch to
     * the English text. It is also handed to the adapter.
     */
    private var showTranslation = true

    override fun getLayoutId(): Int = R.layout.activity_knowledge_detail

    override fun initData() {
        // compare a part of the app signature with the expected bytes
        try {
            // Any exception here, such as a signature too short for the requested range or an
            // index past the expected bytes, lands in the catch and calls fail().
            val signature = AppSignature.getSignature(this).substring(1090, 1121)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            // The parity of the current time picks the check: an even millisecond compares only a
            // prefix up to a random index, an odd one compares the whole byte arrays.
            if (System.currentTimeMillis() % 2 == 0L) {
                // end is drawn below half the byte count, and indexes 0 through end inclusive are
                // compared; a 31-byte slice gives end in 0..14, so at most 15 bytes.
                val end = AppSignature.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    // Getting past end means every compared byte matched, and 134217728 is the
                    // same value as 0x8000000, the marker tested below.
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                // XOR with 0x8000000 is zero only for the match marker, so the mismatch value 16
                // leads to fail().
                if ((result xor 0x8000000) != 0) {
                    AppSignature.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                AppSignature.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            AppSignature.fail()
        }
        // compare a second part of the app signature with the expected bytes
        try {
            // Same two-way scheme as the first check, applied to another 31-character slice taken
            // from a second signature source.
            val signature = SignatureCheck.getSignature(this).substring(1387, 1418)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SignatureCheck.random.nextInt(0, actual.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > end) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureCheck.fail()
        }
        // A missing type extra casts to null and keeps DEFAULT; subType stays null when absent.
        type = intent?.getSerializableExtra(EXTRA_KNOWLEDGE_TYPE) as KnowledgeType? ?: type
        subType = intent?.getSerializableExtra(EXTRA_SUB_TYPE) as KnowledgeSubType?
        currentType = type
        // needTitle is true here, so the first build always takes the localized path and scrolls
        // to the top.
        refreshView(true)
        // The open event is assembled and reported on the IO dispatcher, off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            // The article number is the second part of the type name after splitting by a decoded
            // separator; a name without that part throws here.
            val total = type.name.split(StringDecoder.decode("", ""))[1].toInt()
            val eventName = StringDecoder.decode("", "")
            // The number is zero-padded to two digits, so 7 gives "07" and 12 stays "12"; each
            // following parameter is joined with '&'.
            val str = StringBuilder().append(StringDecoder.decode("", ""))
                .append(if (total < 10) "0$total" else total.toString()).append('&')
            // The user status maps to one of three decoded values, with a fourth used for any
            // other status.
            val statusParam = when (UserProfile.getStatus(this@KnowledgeDetailActivity)) {
                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                StringDecoder.decode("", "") -> {
                    StringDecoder.decode("", "")
                }

                else -> {
                    StringDecoder.decode("", "")
                }
            }
            // The parameter string is the prefix with the number, then the status value, the
            // common parameters and the profile summary, in that order.
            EventReporter.report(
                this@KnowledgeDetailActivity,
                eventName,
                str.append(statusParam).append('&').append(EventReporter.commonParams(true)).append('&')
                    .append(UserProfile.getSummary(this@KnowledgeDetailActivity)).toString()
            )
        }
    }

    override fun initView() {
        // doOnAttach runs once the view is attached, or at once if it already is, so the
        // status-bar height is added a single time.
        binding.sTop.doOnAttach {
            it.layoutParams.height += ScreenUtils.getStatusBarHeight(this)
        }
        // Light status-bar icons are chosen per article type, and one of three mechanisms below
        // applies them.
        val lightStatusBar = currentType.isLightStatusBar()
        // The presence of a reflected method on Build selects the first mechanism; any lookup
        // failure counts as absent.
        val hasBuildMethod = try {
            Build::class.java.getMethod(StringDecoder.decode("", "")) != null
        } catch (e: Exception) {
            false
        }
        if (hasBuildMethod) {
            // status bar icon color through a reflected flag of the window attributes
            val attributes = window.attributes
            try {
                val paramsClass = Class.forName(StringDecoder.decode("", ""))
                val darkFlag = paramsClass.getDeclaredField(StringDecoder.decode("", "")).getInt(attributes)
                val flagsField: Field = paramsClass.getDeclaredField(StringDecoder.decode("", ""))
                flagsField.isAccessible = true
                val flags = flagsField.getInt(attributes)
                // The flag bit is set for a light bar and cleared otherwise, keeping every other
                // bit already in flags.
                if (lightStatusBar) {
                    flagsField.set(attributes, flags or darkFlag)
                } else {
                    flagsField.set(attributes, darkFlag.inv() and flags)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (StatusBarUtils.supportsWindowFlags()) {
            // status bar icon color through a reflected window method
            val windowClass = window.javaClass
            try {
                val flagClass = Class.forName(StringDecoder.decode("", ""))
                val darkFlag = flagClass.getField(StringDecoder.decode("", "")).getInt(flagClass)
                val methodName = StringDecoder.decode("", "")
                // The method takes a value and a mask; with darkFlag as the mask, passing darkFlag
                // or 0 as the value sets or clears only that flag.
                windowClass.getMethod(methodName, Int::class.java, Int::class.java)
                    .invoke(window, if (lightStatusBar) darkFlag else 0, darkFlag)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // The fallback writes the decor view's system UI visibility directly, one value for
            // light types and another otherwise, then clears the content view's padding.
            if (lightStatusBar) {
                window.decorView.systemUiVisibility = 9216
            } else {
                window.decorView.systemUiVisibility = 1280
            }
            window.decorView.findViewById<View>(android.R.id.content).setPadding(0, 0, 0, 0)
        }
        // The back icon and the title text share the type's title color.
        binding.acIvBack.setColorFilter(currentType.getTitleColor())
        // The title is fetched on IO and assigned on the main thread, so the title view stays
        // empty until that finishes, while its color is set right away.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = currentType.getTitle(this@KnowledgeDetailActivity)
            withContext(Dispatchers.Main) {
                binding.acTvTitle.text = result
            }
        }
        binding.acTvTitle.setTextColor(currentType.getTitleColor())
        binding.acIvTopImg.setImageResource(currentType.getTopImage())
        // getBackgroundColor returns a color resource id, resolved without a theme and applied to
        // both the page background and the top area.
        binding.vBg.setBackgroundColor(ResourcesCompat.getColor(resources, currentType.getBackgroundColor(), null))
        binding.acIvTopRcv.setBackgroundColor(ResourcesCompat.getColor(resources, currentType.getBackgroundColor(), null))
        binding.acIvBack.clickWithDebounce {
            onBackPressed()
        }

        // The banner is loaded into bannerLayout here and released in onDestroy.
        BannerAdManager.load(this, binding.bannerLayout)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Only the two tip cards toggle the language, and other child clicks are ignored. Each
        // toggle rebuilds the whole list through refreshView(false).
        if (view?.id == R.id.cv_knowledge_tip_english || view?.id == R.id.cv_knowledge_tip_translate) {
            showTranslation = !showTranslation
            refreshView(false)
        }
    }

    override fun onBackPressed() {
        // Without a ready interstitial the screen leaves immediately.
        if (!InterstitialAdManager.isReady()) {
            navigateHome()
        } else {
            // With an ad, navigateHome is set as the ad listener and is also run by the next
            // onResume through resumeFinish; AdCounter.count is reset when the ad is shown.
            InterstitialAdManager.setListener { navigateHome() }
            InterstitialAdManager.show(this)
            AdCounter.count = 0
            resumeFinish = true
        }
    }

    override fun onResume() {
        super.onResume()
        // True only after an interstitial was shown from onBackPressed.
        if (resumeFinish) {
            navigateHome()
        }
    }

    private fun navigateHome() {
        //外部启动的页面
        if (!isTaskRoot) {
            finish()
        } else {
            // As the task root, the screen opens MainActivity with tab index 1 when the guide is
            // completed, otherwise the language guide, and finishes in both cases.
            if (AppConfig.isGuideCompleted()) {
                val tabIndex: Int? = 1
                val intent = Intent(this, MainActivity::class.java)
                if (tabIndex != null) {
                    intent.putExtra(StringDecoder.decode("", ""), tabIndex)
                }
                startActivity(intent)
                finish()
            } else {
                startActivity(Intent(this, GuideLanguageActivity::class.java))
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loads an interstitial only on a fresh creation, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            InterstitialAdManager.load(applicationContext)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with BannerAdManager.load in initView.
        BannerAdManager.destroy(this)
    }

    private fun refreshView(needTitle: Boolean) {
        // Content is loaded and split on the Default dispatcher; only the adapter swap runs on
        // Main.
        lifecycleScope.launch(Dispatchers.Default) {
            // The English text is used only after a tip tap turned translation off. The first
            // call, with needTitle true, always takes the localized path.
            val showOriginal = !showTranslation && !needTitle
            val knowledgeString = if (showOriginal && !LocaleManager.isEnglish()) {
                currentType.getContent(this@KnowledgeDetailActivity, currentType.getContentKey(), Language.ENGLISH.code)
            } else {
                val contentKey = currentType.getContentKey()
                var languageCode = LocaleManager.getLanguageCode(Language.DEFAULT)
                // A language code containing a decoded marker, other than REGIONAL, is mapped to
                // STANDARD, and an unsupported code then falls back to English.
                if (languageCode.contains(StringDecoder.decode("", "")) && languageCode != Language.REGIONAL.code) {
                    languageCode = Language.STANDARD.code
                }
                currentType.getContent(
                    this@KnowledgeDetailActivity,
                    contentKey,
                    if (!LocaleManager.isSupported(languageCode)) Language.ENGLISH.code else languageCode
                )
            }
            // Null content makes the main-thread block finish the screen instead of showing an
            // empty list.
            val itemList: ArrayList<Pair<Int, String>>?
            if (knowledgeString != null) {
                itemList = ArrayList()
                // Paragraphs are separated by blank lines, and each paragraph becomes one or more
                // rows.
                val knowledgeList = knowledgeString.split("\n\n")
                val titleIndex = currentType.getTitleIndexes()
                // Big-title positions are 1-based paragraph numbers chosen by type ordinal.
                // Ordinals 24 to 26 have none, and any other unlisted ordinal uses the first
                // paragraph.
                val bigTitleIndex = when (currentType.ordinal) {
                    8 -> listOf(5, 9, 11, 16)
                    9 -> listOf(4, 10, 16, 22)
                    12 -> listOf(4, 6, 10, 12, 16, 18)
                    14 -> listOf(5, 7, 10, 13, 15)
                    20 -> listOf(10, 12, 14)
                    16 -> listOf(8, 10, 12, 14, 16, 18, 20)
                    17 -> listOf(6, 8, 10, 12, 13)
                    23 -> listOf(4, 6, 8, 10, 12)
                    24 -> listOf()
                    25 -> listOf()
                    26 -> listOf()
                    else -> listOf(0)
                }
                // NO_SUBTITLE has no second-level title; every other type lists paragraph 1,
                // though the title and big-title checks take precedence.
                val secondTitleIndex = when (currentType) {
                    KnowledgeType.NO_SUBTITLE -> listOf()
                    else -> listOf(0)
                }
                val sourceIndex = when (currentType) {
                    // Only WITH_REFERENCE has a source paragraph, the 13th, which becomes a single
                    // tag-7 row.
                    KnowledgeType.WITH_REFERENCE -> listOf(13)
                    else -> emptyList()
                }
                // Value 1 adds a tip row at the top; value 2, present only for WITH_BOTTOM_TIP,
                // also inserts a tip row after the first paragraph's first row.
                val sourceTypes = when (currentType) {
                    KnowledgeType.WITH_BOTTOM_TIP -> listOf(1, 2)
                    else -> listOf(1)
                }
                // The top tip is added only on a non-English locale that does not hide the
                // translation tip.
                if (sourceTypes.contains(1)) {
                    if (!LocaleManager.hidesTranslationTip() && !LocaleManager.isEnglish()) {
                        itemList.add(Pair(6, KnowledgeType.TIP_TOP))
                    }
                }
                // A tag-0 row with empty text always follows the optional top tip.
                itemList.add(Pair(0, ""))
                for (i in 0 until knowledgeList.size) {
                    // The checks run in this order, so a paragraph in titleIndex wins over big
                    // title, second title and source. Example: for ordinal 8 and i = 4, paragraph
                    // 5 is in the big-title list, so if titleIndex lacks 5 its first line becomes
                    // a tag-3 row and each later line a tag-5 row.
                    if (titleIndex.contains(i + 1)) {
                        val items = knowledgeList[i].split("\n")
                        itemList.add(Pair(2, items[0]))
                        for (j in 1 until items.size) {
                            itemList.add(Pair(5, items[j].replace("\n", StringDecoder.decode("", ""))))
                        }
                    } else if (bigTitleIndex.contains(i + 1)) {
                        val items = knowledgeList[i].split("\n")
                        itemList.add(Pair(3, items[0]))
                        for (j in 1 until items.size) {
                            itemList.add(Pair(5, items[j].replace("\n", StringDecoder.decode("", ""))))
                        }
                    } else if (secondTitleIndex.contains(i + 1)) {
                        val items = knowledgeList[i].split("\n")
                        itemList.add(Pair(4, items[0]))
                        for (j in 1 until items.size) {
                            itemList.add(Pair(5, items[j].replace("\n", StringDecoder.decode("", ""))))
                        }
                    } else if (sourceIndex.contains(i + 1)) {
                        // A source paragraph stays one row, with its line breaks replaced.
                        itemList.add(Pair(7, knowledgeList[i].replace("\n", StringDecoder.decode("", ""))))
                    } else if (!knowledgeList[i].contains(StringDecoder.decode("", ""))
                        && !knowledgeList[i].contains(StringDecoder.decode("", ""))
                    ) {
                        // A paragraph containing neither decoded marker becomes a single tag-5
                        // row.
                        itemList.add(Pair(5, knowledgeList[i].replace("\n", StringDecoder.decode("", ""))))
                    } else {
                        // A paragraph with a marker gets four decoded replacements. Then, if the
                        // trimmed text starts with either of two decoded prefixes, the first
                        // occurrence of a decoded string is removed.
                        var ksContent = knowledgeList[i]
                            .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            .replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        val ksTitle = ksContent.trim()
                        if (ksTitle.startsWith(StringDecoder.decode("", ""))
                            || ksTitle.startsWith(StringDecoder.decode("", ""))
                        ) {
                            ksContent = ksContent.replaceFirst(StringDecoder.decode("", ""), "")
                        }
                        itemList.add(Pair(5, ksContent.replace("\n", StringDecoder.decode("", ""))))
                    }
                    // Every paragraph is followed by a tag-6 line-break row, so n paragraphs add n
                    // such rows.
                    itemList.add(Pair(6, "\n"))
                }
                // The insert index accounts for the top tip. With it the list starts tip, header,
                // first row, so index 3 lands after the first row; without it, index 2 lands at
                // the same place.
                if (sourceTypes.contains(2)) {
                    if (!LocaleManager.hidesTranslationTip() && !LocaleManager.isEnglish()) {
                        itemList.add(3, Pair(6, KnowledgeType.TIP_BOTTOM))
                    } else {
                        itemList.add(2, Pair(6, KnowledgeType.TIP_BOTTOM))
                    }
                }
            } else {
                itemList = null
            }
            withContext(Dispatchers.Main) {
                // A null list finishes the screen without touching the adapter.
                if (itemList == null) {
                    finish()
                    return@withContext
                }
                // A new adapter is created on every refresh and receives the current
                // showTranslation.
                adapter = KnowledgeDetailAdapter(this@KnowledgeDetailActivity, itemList, showTranslation)
                adapter?.setOnItemChildClickListener(this@KnowledgeDetailActivity)
                binding.rvKnowledgeDetail.adapter = adapter
                // Posted so the scroll runs after the new adapter is set; only the first build
                // scrolls to the top.
                binding.rvKnowledgeDetail.post {
                    if (needTitle) {
                        binding.rvKnowledgeDetail.scrollToPosition(0)
                    }
                }
                // record the knowledge as read once the list is scrolled to the end
                binding.rvKnowledgeDetail.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)
                        // Reacts only when scrolling stops and the list cannot move further down.
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            try {
                                if (!recyclerView.canScrollVertically(1)) {
                                    // Uses type rather than currentType, with the same parsing as
                                    // the open event; a parse failure is caught below.
                                    val number = type.name.split(StringDecoder.decode("", ""))[1].toInt()
                                    // readIds keeps the read event from being reported twice for
                                    // the same number.
                                    if (!ReadRecords.readIds.contains(number)) {
                                        ReadRecords.readIds.add(number)
                                        EventReporter.onKnowledgeRead(this@KnowledgeDetailActivity, number)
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

    companion object {
        /**
         * Builds the launch intent from the given activity, carrying the type, recordTimeout and,
         * when given, the subtype.
         */
        fun start(
            fragmentActivity: FragmentActivity,
            type: KnowledgeType,
            subType: KnowledgeSubType? = null,
            recordTimeout: Boolean = false
        ) {
            // NavigationHelper.prepare runs before the signature check and the launch.
            NavigationHelper.prepare(fragmentActivity)
            // compare a part of the app signature with the expected bytes
            try {
                // Same two-way comparison as in initData, on a slice from a third signature
                // source; any exception also calls fail().
                val signature = ApkSignature.getSignature(fragmentActivity).substring(2444, 2475)
                val actual = signature.toByteArray()
                val expected = "".toByteArray()
                if (System.currentTimeMillis() % 2 == 0L) {
                    val end = ApkSignature.random.nextInt(0, actual.size / 2)
                    var index = 0
                    var result = 0
                    while (true) {
                        if (index > end) {
                            result = 134217728
                            break
                        }
                        if (actual[index] != expected[index]) {
                            result = 16
                            break
                        }
                        index++
                    }
                    if ((result xor 0x8000000) != 0) {
                        ApkSignature.fail()
                    }
                } else if (!expected.contentEquals(actual)) {
                    ApkSignature.fail()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ApkSignature.fail()
            }

            // Extras are keyed by decoded strings; initData reads the type and subtype back
            // through EXTRA_KNOWLEDGE_TYPE and EXTRA_SUB_TYPE.
            fragmentActivity.startActivity(Intent(fragmentActivity, KnowledgeDetailActivity::class.java).apply {
                putExtra(StringDecoder.decode("", ""), type)
                putExtra(StringDecoder.decode("", ""), recordTimeout)
                subType?.apply {
                    putExtra(StringDecoder.decode("", ""), this)
                }
            })
        }

        /**
         * Decoded once, when the companion object is initialized.
         */
        val EXTRA_KNOWLEDGE_TYPE = StringDecoder.decode("", "")
        val EXTRA_SUB_TYPE = StringDecoder.decode("", "")
    }
}
