/*
 * Shows a list of knowledge cards and reports which cards the user has fully seen. initView first
 * runs two checks that compare a slice of a signature string with expected bytes and call
 * onVerifyFailed on a mismatch or an exception. It then loads the card entries and three report
 * fields on the IO dispatcher and binds the RecyclerView on the main thread. reportVisibleCards
 * reads those three fields, which are assigned before the adapter and listeners exist. The
 * CachedLists.entries collection keeps a card from being reported twice.
 */
package app.settings

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.app.Application
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alarm.CachedLists
import app.alarm.KnowledgeItem
import app.analytics.FbEventSendHelper
import app.base2.NavigationBaseActivity
import app.databinding.FragmentInfoBinding
import app.remoteconfig.RemoteSwitches
import reporting.ErrorReporter
import signature.SignatureCheck as CertificateChecker
import signature.SignatureCheck as SignatureHashChecker
import strings.StringDecoder
import viewbinding.FragmentBindingDelegate
import views.ViewFinder
import com.android.module.framework.view.adapter.KnowledgeCardAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InfoFragment : NavigationBaseActivity() {

    /**
     * Builds the binding from the fragment's root view, which is cast to ConstraintLayout. The
     * title view is checked first, then the recycler view, and the first one missing causes a
     * NullPointerException carrying its resource name.
     */
    private val binding by FragmentBindingDelegate bind@{ fragment: Fragment ->
        val view = fragment.requireView()
        var missingId = R.id.tv_info_title
        if (ViewFinder.findChildViewById<AppCompatTextView>(R.id.tv_info_title, view) != null) {
            val clRoot = view as ConstraintLayout
            val recyclerView = ViewFinder.findChildViewById<RecyclerView>(R.id.recycler_view, view)
            if (recyclerView != null) {
                return@bind FragmentInfoBinding(clRoot, recyclerView)
            }
            missingId = R.id.recycler_view
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
    /**
     * These three fields are written on the IO dispatcher in initView and read on the main thread
     * whenever cards are reported.
     */
    private var titleFlag: String = ""
    private var userUseDay: String = ""
    private var country: String = ""

    override fun getLayoutId(): Int = R.layout.fragment_info

    override fun getContentView(): View = binding.clRoot

    override fun initView() {
        val activity = getHostActivity()
        // Modulus for the clock test below. On an even millisecond, bytes are compared one by one
        // up to a random end index; otherwise the whole arrays are compared.
        val l = 2L
        // 完整性校验：取校验串中的一段与预期字节比较，不一致时终止
        try {
            val signature = SignatureHashChecker.getSignature(activity).substring(72, 103)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % l == 0L) {
                val end = SignatureHashChecker.random.nextInt(0, actual.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    // Getting past end with no mismatch sets 134217728, which equals 0x8000000, so
                    // the xor below is zero and no failure is raised. A mismatch sets 16, which
                    // makes the xor nonzero.
                    if (i > end) {
                        result = 134217728
                        break
                    }
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureHashChecker.onVerifyFailed()
                }
            } else if (!expected.contentEquals(actual)) {
                SignatureHashChecker.onVerifyFailed()
            }
        } catch (e1: Exception) {
            // Any exception counts as a failed check, for example a substring out of range when
            // the signature string is shorter than 103 characters.
            e1.printStackTrace()
            SignatureHashChecker.onVerifyFailed()
        }
        try {
            // Repeats the same check on a second slice of the signature string, characters 1617
            // through 1647.
            val signature = CertificateChecker.getSignature(activity).substring(1617, 1648)
            val actual = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % l == 0L) {
                val end = CertificateChecker.random.nextInt(0, actual.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 134217728
                        break
                    }
                    if (actual[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    CertificateChecker.onVerifyFailed()
                }
            } else if (!expected.contentEquals(actual)) {
                CertificateChecker.onVerifyFailed()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            CertificateChecker.onVerifyFailed()
        }

        // 在 IO 线程加载知识卡片，再回到主线程绑定列表
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Loading, the remote switches and the days parameter all run off the main thread.
            // Only the adapter and listeners are set up on Main.
            val ctx = requireActivity().application
            val entries = KnowledgeItem.loadAll(ctx)
            titleFlag = RemoteSwitches.getKnowledgeTitleMode(ctx)
            userUseDay = FbEventSendHelper.buildDaysParam()
            country = RemoteSwitches.getUserCountry(ctx)
            withContext(Dispatchers.Main) {
                binding.recyclerView.apply {
                    adapter = KnowledgeCardAdapter(requireActivity(), entries, this@InfoFragment)
                    addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                            super.onScrollStateChanged(rv, newState)
                            // Reports only once the list comes to rest, when the set of fully
                            // visible rows is settled.
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                try {
                                    reportVisibleCards(this@InfoFragment, rv, entries, ctx)
                                } catch (e1: Exception) {
                                    e1.printStackTrace()
                                }
                            }
                        }
                    })
                    // post delays the first report until after layout, when the layout manager can
                    // tell which rows are fully visible.
                    post {
                        try {
                            reportVisibleCards(this@InfoFragment, this, entries, ctx)
                        } catch (e1: Exception) {
                            e1.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    companion object {
        // 上报完全可见且尚未上报过的知识卡片
        private fun reportVisibleCards(
            fragment: InfoFragment,
            recyclerView: RecyclerView,
            entries: ArrayList<KnowledgeItem>,
            ctx: Application,
        ) {
            // A null layout manager ends the call. A layout manager of another type would make the
            // cast throw, and both callers catch that.
            val lm = recyclerView.layoutManager as LinearLayoutManager? ?: return
            if (!fragment.isAdded) return

            val first = lm.findFirstCompletelyVisibleItemPosition()
            val last = lm.findLastCompletelyVisibleItemPosition()
            // When no row is fully visible, both positions are NO_POSITION (-1). The loop then
            // runs once for -1, and the range check below skips it.
            if (first > last) return

            for (i in first..last) {
                // Skips positions outside the entries list, such as -1, or rows past its end if
                // the adapter shows more rows than entries holds.
                if (i !in 0 until entries.size) continue
                val entry = entries[i]
                // CachedLists.entries lives outside this fragment, so a card already reported,
                // whether now or on an earlier visit, is not sent again.
                if (CachedLists.entries.contains(entry)) continue
                CachedLists.entries.add(entry)

                // The name's second part after the separator must parse as an integer. A missing
                // part or a non-number throws here, and the callers' catch blocks absorb it. The
                // entry has already been added to CachedLists.entries at that point, so it is not
                // retried.
                val nameSplit = entry.name.split(StringDecoder.decode("", "")).toTypedArray()
                val idx = nameSplit[1].toInt()
                val ratio = when (fragment.titleFlag) {
                    "true" -> "titleS"
                    "false" -> "titleL"
                    else -> "error"
                }
                // Pads to two digits: 7 becomes "07" and 12 stays "12".
                val itemId = if (idx < 10) {
                    "0$idx"
                } else {
                    idx.toString()
                }

                // Example: index 7, titleFlag "true", days parameter D and country C give
                // "info07&titleS&DC". The days parameter and the country are joined with no
                // separator.
                val detail = StringBuilder()
                    .append("info")
                    .append(itemId)
                    .append('&')
                    .append(ratio)
                    .append('&')
                    .append(fragment.userUseDay)
                    .append(fragment.country)
                    .toString()

                // A failed send is only logged. The loop moves on, and the card stays marked as
                // reported.
                try {
                    ErrorReporter.sendEvent(ctx, "info_card_show", detail)
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
        }
    }
}
