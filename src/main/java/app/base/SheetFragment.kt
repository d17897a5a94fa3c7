package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.viewfactory.DefaultViewFactory
import app.viewfactory.ViewFactory
import events.EventCenter

/**
 * Base of the app's fragments: the content view comes from [getLayoutId] through
 * [createViewFactory]; once it is created the hooks run in this order: [setupSheetWindow],
 * [onViewCreated], [initView], [initViews], [setupViews], [initData], [observeData]. While the
 * fragment exists it gets the events named by [getPermissions], [getEventNames] and [eventNames]
 * in [onEvent].
 */
abstract class SheetFragment : Fragment(), EventCenter.Receiver {

    open fun getLayoutId(): Int = getLayoutRes()

    /** The layout, under the name some screens give it. */
    open fun getLayoutRes(): Int = 0

    open fun createViewFactory(): ViewFactory = DefaultViewFactory()

    open fun setupSheetWindow() {}

    open fun onViewCreated(view: View) {}

    open fun initView() {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun initData() {}

    /** Starts observing the screen's data, after the other setup hooks. */
    open fun observeData() {}

    /** Names of the events that this screen receives in [onEvent] (as in ScreenHolder). */
    open fun getPermissions(): Array<String> = arrayOf()

    /** More names of events that this screen receives in [onEvent]. */
    open fun getEventNames(): Array<String> = arrayOf()

    /** More names of events that this screen receives in [onEvent]. */
    open fun eventNames(): Array<String> = arrayOf()

    override fun onEvent(event: String, vararg args: Any?) {}

    /** Called when the fragment becomes the visible one of its host. */
    open fun onSupportVisible() {}

    open fun logEvent(key: String, vararg args: Any) {}

    fun getHostActivity(): FragmentActivity = requireActivity()

    fun requireHostActivity(): FragmentActivity = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventCenter.instance.register(this, getPermissions() + getEventNames() + eventNames())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutId()
        return if (layoutId == 0) null else createViewFactory().createView(inflater, container, layoutId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheetWindow()
        onViewCreated(view)
        initView()
        initViews()
        setupViews()
        initData()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) onSupportVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) onSupportVisible()
    }

    override fun onDestroy() {
        EventCenter.instance.unregister(this)
        super.onDestroy()
    }
}
