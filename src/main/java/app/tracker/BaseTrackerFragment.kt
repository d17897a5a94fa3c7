package app.tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import events.EventCenter

/**
 * Base of a home tracker card page (BsTrackerFragment): inflates [getLayoutId], runs [initViews]
 * once the view exists, and hands the events named by [getEventKeys] to [onEvent] while the
 * fragment exists. [onAddClick] and [onHistoryClick] are the card's add and history actions.
 */
abstract class BaseTrackerFragment : Fragment() {

    private val receiver = EventCenter.Receiver { event, args ->
        onEvent(event, *args.filterNotNull().toTypedArray())
    }

    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun getEventKeys(): Array<String> = arrayOf()

    open fun onEvent(event: String, vararg args: Any) {}

    open fun onAddClick() {}

    open fun onHistoryClick() {}

    fun hostActivity(): FragmentActivity = requireActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventCenter.instance.register(receiver, getEventKeys())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroy() {
        EventCenter.instance.unregister(receiver)
        super.onDestroy()
    }
}
