/*
 * Handles three kinds of callback result, chosen by kind, with source cast to the receiver type
 * that kind expects. Kind 0 rebuilds an advice fragment's container from an AdviceState: a
 * formatted title, then a bullet header row and a body text for each section, and finally posts a
 * pass that hides overflowing children once layout is done. Kind 1 stores a TrackerFragment's
 * records, shows the first and last values after sorting, fills a history list of at most three
 * rows and starts loading the advice list. Any other kind forwards a chat item click to the
 * binder's listener.
 */
package advice.ui

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.data.database.local.UserRecord
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters.HistoryListAdapter
import app.chat.model.ReplyMessageItem
import torvimex.result.adapter.ChatItemBinder
import com.android.biz.ExclusiveAdviceFragment
import com.android.module.framework.view.roundview.DJRoundView
import res.ResourceCache
import kotlinx.coroutines.launch
import app.util3.ListUtils
import app.records.util.UserRecordUtils
import round.RoundDelegate
import round.RoundDelegateProvider
import strings.StringDecoder
import app.settings.DiastolicComparator
import advice.ui.LoadAdviceListContinuation
import app.settings.SystolicComparator
import app.settings.TrackerFragment
import analytics.AnalyticsHolder
import app.util5.SizeUtils
import util.spliceString

/**
 * The kind value must match the runtime type of source: 0 needs ExclusiveAdviceFragment, 1 needs
 * TrackerFragment, and any other value needs ChatItemBinder. A mismatch fails the cast when the
 * handler is invoked.
 */
class AdviceResultHandler(
    private val source: Any,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        val receiver = source
        when (kind) {
            0 -> {
                val self = receiver as ExclusiveAdviceFragment
                // A null state leaves the container untouched, so the previous content stays on
                // screen.
                val state = arg as AdviceState?
                if (state != null) {
                    val binding = self.binding
                    val container = binding.bindContainer
                    // Clearing first makes each call replace the content instead of adding to it.
                    container.removeAllViews()

                    val title_raw = state.title
                    val args = state.args
                    // Placeholders in the title are filled from args only when that list has
                    // entries. If format throws, for example because args cannot satisfy the
                    // placeholders, the stack trace is printed and the unformatted title is shown.
                    val text = try {
                        if (ListUtils.isNonEmpty(args)) {
                            title_raw.format(*args!!.toTypedArray())
                        } else {
                            title_raw
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        title_raw
                    }

                    val segments = spliceString(text, state.labelIndex)

                    // Title
                    run {
                        val ctx = self.requireContext()
                        val titleView = TextView(ctx)
                        titleView.setTextColor(ContextCompat.getColor(ctx, R.color.text_80))
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.scaleDimension(16f))
                        titleView.typeface = ResourceCache.getFont(R.font.roboto_bold, ctx)
                        titleView.text = segments
                        container.addView(titleView)
                    }

                    // Sections
                    val lastIdx = state.sections.lastIndex
                    // With no sections, lastIdx is -1 and the range is empty, so only the title
                    // appears. For three sections, indexes 0 and 1 get text_5 and index 2 gets
                    // text_10, and each row's bullet and header share that color.
                    for (si in 0..lastIdx) {
                        val section = state.sections[si]
                        val colorRes = if (si == state.sections.lastIndex) R.color.text_10 else R.color.text_5
                        val color = ContextCompat.getColor(self.requireContext(), colorRes)
                        val headerText = section.title
                        val titleLayout = run {
                            val ctx = self.requireContext()
                            val layout = LinearLayout(ctx)
                            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                                it.topMargin = SizeUtils.scaleDimension(10).toInt()
                                it.bottomMargin = SizeUtils.scaleDimension(4).toInt()
                            }
                            layout.layoutParams = lp
                            layout.minimumHeight = SizeUtils.toScaledPixels(21f)
                            layout.orientation = LinearLayout.HORIZONTAL
                            val bullet = run {
                                val dot = DJRoundView(self.requireContext())
                                val wrapSize = SizeUtils.scaleDimension(10).toInt()
                                val dotParams = LinearLayout.LayoutParams(wrapSize, wrapSize)
                                dotParams.gravity = Gravity.CENTER_VERTICAL
                                dotParams.marginEnd = SizeUtils.scaleDimension(6).toInt()
                                dot.layoutParams = dotParams
                                val applier: (RoundDelegate) -> Unit = RoundBackgroundSetter(color)
                                // A view that provides its own RoundDelegate is styled through it;
                                // otherwise a new delegate is wrapped around the dot.
                                val delegate = if (dot is RoundDelegateProvider) dot.roundDelegate else RoundDelegate(dot, null)
                                // The applier runs while autoUpdate is off, and the changes are
                                // then applied by one explicit update() after it is turned back
                                // on.
                                delegate.autoUpdate = false
                                applier.invoke(delegate)
                                delegate.autoUpdate = true
                                delegate.update()
                                dot
                            }
                            layout.addView(bullet)
                            val ctxHeader = self.requireContext()
                            val header = TextView(ctxHeader)
                            header.setTextColor(color)
                            header.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.scaleDimension(16f))
                            header.typeface = ResourceCache.getFont(R.font.roboto_medium, ctxHeader)
                            header.text = headerText
                            layout.addView(header)
                            layout
                        }
                        container.addView(titleLayout)
                        // Body text
                        run {
                            val ctx = self.requireContext()
                            val pkg = TextView(ctx)
                            pkg.setTextColor(ContextCompat.getColor(ctx, R.color.text_90))
                            pkg.setTextSize(TypedValue.COMPLEX_UNIT_PX, SizeUtils.scaleDimension(16f))
                            pkg.typeface = ResourceCache.getFont(R.font.roboto_bold, ctx)
                            pkg.minimumHeight = SizeUtils.toScaledPixels(21f)
    
                            pkg.text = section.body
                            container.addView(pkg)
                        }
                        if (si == lastIdx) break
                    }

                    // Runs once the container has been laid out
                    container.post(AdviceTaskRunnable(0, self, container))
                }
            }
            1 -> {
                val records = arg as List<UserRecord>
                val self = receiver as TrackerFragment

                // The list is cleared and refilled in place, so the fragment keeps the same list
                // instance and the later steps read the new records from it.
                self.items.clear()
                val items = self.items
                items.addAll(records)
                // The four text fields are set only while the fragment is added. An empty list
                // takes the reset branch, because first() and last() would throw on it.
                if (self.isAdded) {
                    val binding = self.binding
                    if (records.isEmpty()) {
                        binding.systolicLast.setText(StringDecoder.decode("", ""))
                        binding.systolicFirst.setText(StringDecoder.decode("", ""))
                        binding.diastolicLast.setText(StringDecoder.decode("", ""))
                        binding.diastolicFirst.setText(StringDecoder.decode("", ""))
                    } else {
                        // Each copy is sorted by its own comparator, and its first and last
                        // entries fill the First and Last fields. With a single record, all four
                        // fields come from that record.
                        val sortedSystolic = records.sortedWith(SystolicComparator<UserRecord>())
                        val sortedDiastolic = records.sortedWith(DiastolicComparator<UserRecord>())
                        binding.systolicLast.setText(sortedSystolic.last().getSystolic().toString())
                        binding.systolicFirst.setText(sortedSystolic.first().getSystolic().toString())
                        binding.diastolicLast.setText(sortedDiastolic.last().getDiastolic().toString())
                        binding.diastolicFirst.setText(sortedDiastolic.first().getDiastolic().toString())
                    }
                }

                // With no stored records, sample records stand in, so the history list is never
                // empty.
                val sourceList = if (items.isEmpty()) {
                    UserRecordUtils.createSampleRecords()
                } else {
                    items
                }
                // At most three rows are shown. For five records, displayList holds indexes 0 to 2
                // and the adapter's fourth argument is true. For two records, both rows are shown
                // and that argument is false.
                val displayList = if (sourceList.size > 3) sourceList.subList(0, 3) else sourceList

                val rv = self.binding.recyclerView
                val activity = self.requireActivity()
                val owner = self.viewLifecycleOwner
                rv.adapter = HistoryListAdapter(activity, displayList as List<UserRecord>, owner, sourceList.size > 3, false)
                // The full sourceList, not just the rows shown, goes to LoadAdviceListContinuation
                // in the fragment's lifecycleScope.
                self.lifecycleScope.launch(block = LoadAdviceListContinuation(self, sourceList, null))

                // The logged flag is true whenever the user has no records, including when sample
                // rows are shown.
                AnalyticsHolder.instance.putBoolean(StringDecoder.decode("", ""), items.isEmpty(), 1)
            }
            else -> {
                val view = arg as View
                val tag = view.tag
                // A click on a view whose tag is not a ReplyMessageItem is ignored, and no call is
                // made when the listener is null.
                if (tag is ReplyMessageItem) {
                    (receiver as ChatItemBinder).listener?.onItemClick(view, tag)
                }
            }
        }
    }
}
