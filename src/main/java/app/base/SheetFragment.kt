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
 * [onViewCreated], [initView], [initViews], [setupViews], [initData]. While the fragment exists it
 * gets the events named by [getEventNames] in [onEvent].
 */
abstract class SheetFragment : Fragment(), EventCenter.Receiver {

    abstract fun getLayoutId(): Int

    open fun createViewFactory(): ViewFactory = DefaultViewFactory()

    open fun setupSheetWindow() {}

    open fun onViewCreated(view: View) {}

    open fun initView() {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun initData() {}

    /** Names of the events that this screen receives in [onEvent] (as in ScreenHolder). */
    open fun getPermissions(): Array<String> = arrayOf()

    /** More names of events that this screen receives in [onEvent]. */
    open fun getEventNames(): Array<String> = arrayOf()

    override fun onEvent(event: String, vararg args: Any?) {}

    /** Called when the fragment becomes the visible one of its host. */
    open fun onSupportVisible() {}

    open fun logEvent(key: String, vararg args: Any) {}

    fun getHostActivity(): FragmentActivity = requireActivity()

    fun requireHostActivity(): FragmentActivity = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventCenter.instance.register(this, getPermissions() + getEventNames())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createViewFactory().createView(inflater, container, getLayoutId())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupSheetWindow()
        onViewCreated(view)
        initView()
        initViews()
        setupViews()
        initData()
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
