/*
 * Implements several callback interfaces with one object by casting the single target to the type
 * each call needs and passing the call on. The target must implement every type whose method is
 * actually called.
 */
package callback

import widget.Binder
import widget.ClickHandler
import widget.ClickItem
import widget.ClickSource
import widget.ListenerHolder
import widget.Selector
import widget.StateListener

import android.os.Bundle
import android.view.View

import app.guide.GuideHandler

import bundle.BundleSource
import events.EventCallback

/**
 * 将多个回调接口转发给同一个目标对象。
 */
class ForwardingCallback(val target: Any?) :
    EventCallback, BundleSource.Callback, Selector.Callback, Binder.Callback {


    /**
     * Only this call tolerates a null target: the nullable cast with a safe call skips it, while
     * the other methods throw.
     */
    override fun onViewClick(source: ClickSource, position: Int, item: ClickItem, view: View) {
        (target as ClickHandler<*>?)?.handleClick(source, position, item, view)
    }

    /**
     * Throws if the argument is not a String or the target is not a GuideHandler.
     */
    override fun onInputChanged(o: Any?) {
        (target as GuideHandler).invoke(o as String)
    }

    override fun setListener(listener: StateListener?) {
        (target as ListenerHolder).listener = listener
    }

    override fun saveInstanceState(bundle: Bundle) {
        (target as AdviceState).delegate.handleBundle(bundle)
    }
}
