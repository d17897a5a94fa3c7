package base

import android.view.View
import app.base.SheetFragment
import options.DefaultFragmentOptions
import options.FragmentOptions

/**
 * Base of the tracker pages (BP TrackerFragment, HRTrackerFragment): the app's fragment base
 * ([SheetFragment]) with the hooks these pages override. [bindView] gets the content view before
 * the other setup hooks, [reloadData] runs with [initData], and each event received goes to
 * [onAction] and [onEventReceived].
 */
abstract class BaseFragment : SheetFragment() {

    /** The page's screen options (ExclusiveAdviceFragment). */
    open fun createOptions(): FragmentOptions = DefaultFragmentOptions()

    open fun bindView(view: View) {}

    open fun reloadData() {}

    open fun onAction(event: String, vararg args: Any) {}

    open fun onEventReceived(event: String, vararg args: Any?) {}

    /** The page's add (BP) and measure (HR) action. */
    open fun saveHomeState() {}

    open fun onMeasureClick() {}

    open fun openHistory() {}

    open fun onHistoryClick() {}

    override fun onViewCreated(view: View) {
        bindView(view)
    }

    override fun initData() {
        reloadData()
    }

    override fun onEvent(event: String, vararg args: Any?) {
        onAction(event, *args.filterNotNull().toTypedArray())
        onEventReceived(event, *args)
    }
}
