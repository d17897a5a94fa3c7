/*
 * Shows the exclusive advice panel: a reward ad frame plus a container of bind items that can be
 * expanded to its content height or collapsed to a fixed height under a mask. The binding is built
 * on demand by FragmentBindingDelegate using BindingInflater, keyed by the property stored in the
 * companion. initView wires debounced clicks, launches several collectors on the view lifecycle
 * scope and observes two refs from the activity-scoped CardListViewModel. hideOverflowChildren
 * measures a container's children and hides a partly shown overflowing item.
 */
package com.android.biz

import advice.ui.AdviceClickAction
import advice.ui.AdviceFlowCollector
import advice.ui.AdviceResultHandler
import advice.ui.AdviceStateHandler
import advice.ui.AdviceTaskRunnable
import advice.ui.CardListViewModel
import advice.ui.RewardAdListener
import base.BaseFragment
import com.android.module.framework.R
import app.callbacks2.BindingLifecycleCoroutine
import app.callbacks2.MultiActionLambda
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.module.framework.databinding.FragmentExclusiveAdviceBinding
import com.android.module.framework.view.bindingVisibilityCollector
import com.android.module.framework.view.listenerNotifier
import viewbinding.FragmentBindingDelegate
import views.debounceClick
import kotlin.reflect.KProperty
import kotlinx.coroutines.launch
import listener.AdviceCallbacks
import options.DefaultFragmentOptions
import options.FragmentOptions
import app.util5.SizeUtils

class ExclusiveAdviceFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_exclusive_advice
    }
    var callback: AdviceCallbacks.Callback? = null

    interface Callback : AdviceCallbacks.Callback

    /** Whether the fragment's view still exists (flows stop touching the binding once it is gone). */
    fun isViewAlive(): Boolean = view != null
    /**
     * Reading binding calls BindingInflater through this delegate, which needs the fragment's
     * view. Touching binding before the view exists or after it is destroyed therefore throws from
     * requireView.
     */
    private val bindingDelegate = FragmentBindingDelegate<Fragment, Any?>(BindingInflater(1))
    /**
     * The property handed to the delegate is always the single entry in bindingProperties, so
     * every read goes through the same key.
     */
    val binding: FragmentExclusiveAdviceBinding
        get() = bindingDelegate.getValue(this, bindingProperties[0]) as FragmentExclusiveAdviceBinding

    // 与宿主 Activity 共享的 ViewModel
    val viewModel by activityViewModels<CardListViewModel>()

    override fun createOptions(): FragmentOptions = DefaultFragmentOptions()

    override fun initView() {

        binding.bindTaskInfo.debounceClick(600L, AdviceClickAction(this, 0))
        // The ad frame is made visible before its listener is attached, and the close button
        // inside it gets the same 600 ms debounce as bindTaskInfo.
        binding.adFrameView.apply {
            visibility = View.VISIBLE
            adFrameListener = RewardAdListener(this@ExclusiveAdviceFragment)
        }

        binding.adFrameView.binding.bindClose.debounceClick(
            600L,
            MultiActionLambda(0, binding.adFrameView, this)
        )
        // Each launch uses viewLifecycleOwner's scope. These jobs are cancelled when the
        // fragment's view is destroyed, not when the fragment itself is, and initView starts them
        // again for a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            bindingVisibilityCollector(
                this@ExclusiveAdviceFragment,
                binding.adFrameView
            )
        }
        viewLifecycleOwner.lifecycleScope.launch {
            listenerNotifier(
                this@ExclusiveAdviceFragment,
                binding.adFrameView
            )
        }
        viewLifecycleOwner.lifecycleScope.launch(block = BindingLifecycleCoroutine(binding.adFrameView))

        viewLifecycleOwner.lifecycleScope.launch { AdviceFlowCollector(this@ExclusiveAdviceFragment).run() }
        // Both observers are bound to viewLifecycleOwner, so they are removed with the view. A
        // newly created view receives the latest value again.
        viewModel.cardStateRef.observe(viewLifecycleOwner, Observer(AdviceResultHandler(this, 0)))
        viewModel.listStateRef.observe(viewLifecycleOwner, Observer(AdviceStateHandler(this, 0)))
    }

    /**
     * 展开或收起按钮面板
     */
    fun setAdvicePanelVisible(visible: Boolean) {
        // Expanding makes every child visible again, which undoes any INVISIBLE state such as the
        // one hideOverflowChildren sets. It also lets the container wrap its content and hides the
        // mask.
        if (visible) {
            binding.bindContainer.run {
                repeat(childCount) {
                    getChildAt(it)?.isVisible = true
                }
                val oldParams = layoutParams
                oldParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning layoutParams back is what requests a new layout; changing height on
                // the existing object alone does not.
                layoutParams = oldParams
            }
            binding.bindMaskView.isVisible = false
        } else {
            binding.bindContainer.run {
                val oldParams = layoutParams
                // Collapsing pins the container to the dp_123 dimension and shows the mask over
                // it.
                oldParams.height = this@ExclusiveAdviceFragment.resources.getDimensionPixelSize(R.dimen.dp_123)
                layoutParams = oldParams
            }
            binding.bindMaskView.isVisible = true
            // post queues AdviceTaskRunnable on the container rather than running it now, so it
            // runs after this method returns and after the height change has been requested.
            binding.bindContainer.post(AdviceTaskRunnable(0, this, binding.bindContainer))
        }
    }

    companion object {
        /**
         * The only entry is the binding property itself; the binding getter reads index 0.
         */
        @JvmField val bindingProperties: Array<KProperty<Any?>> =
            arrayOf<KProperty<Any?>>(ExclusiveAdviceFragment::binding)

        /**
         * 遍历子控件累加占用高度，超出容器高度时，若超出的控件高度小于最小高度的一半则将其设为不可见
         */
        @JvmStatic
        fun hideOverflowChildren(container: ViewGroup) {
            // The space children can use is the container height minus its vertical padding.
            val containerHeight = container.run { height - paddingBottom - paddingTop }
            var totalHeight = 0
            val itemCount = container.childCount
            // 每个子控件的最小占用高度
            val itemMinHeight = SizeUtils.toScaledPixels(21f)
            var currentView: View? = null

            for (index in 0 until itemCount) {
                // Null children are skipped and add nothing to the running total.
                val itemView = container.getChildAt(index) ?: continue
                totalHeight += itemView.let {
                    // An item's height is the larger of its measured and minimum heights. For a
                    // ViewGroup item it is also raised to the line height of any direct TextView
                    // child. Vertical margins are then added, and the result is never below
                    // itemMinHeight.
                    var dealHeight =
                        if (it.measuredHeight >= it.minimumHeight) it.measuredHeight else it.minimumHeight
                    if (it is ViewGroup) {
                        for (i in 0 until it.childCount) {
                            val child = it.getChildAt(i)
                            if (child != null && child is TextView) {
                                dealHeight =
                                    dealHeight.coerceAtLeast(child.lineHeight)
                            }
                        }
                    }
                    val oldHeight =
                        dealHeight + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
                                ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
                    // For example, measured height 40, minimum height 0 and margins of 4 and 6
                    // give 50. If itemMinHeight were 63, that item would count as 63.
                    oldHeight.coerceAtLeast(itemMinHeight)
                }

                // The loop stops at the first item whose running total exceeds the usable height.
                // If no item exceeds it, currentView stays null and nothing is hidden.
                if (totalHeight > containerHeight) {
                    currentView = itemView
                    break
                }
            }

            // 超出的控件高度是否小于最小高度的1/2
            if (currentView != null && currentView.height < itemMinHeight / 2) {
                // The item is hidden only when its actual laid-out height, not the computed one,
                // is below half of itemMinHeight under integer division, for example below 31 when
                // itemMinHeight is 63. INVISIBLE keeps the item's space in the layout.
                currentView.visibility = View.INVISIBLE
            }
        }
    }

}
