/*
 * Shows a fullscreen, transparent dialog that lists seven fixed height and weight rows beneath a
 * header in a RecyclerView. The window styling in init runs at construction, before onCreate
 * inflates the lazy binding and sets it as the content view. Taps on the action view and on the
 * container go through 600 ms debounced listeners, and the root gets a default click listener.
 */
package app.aichat.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics2.HealthTestRepository
import app.notes.SelectionCallback
import app.ui.actions.DispatchFunction1
import com.android.module.aidoctor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import databinding.HeightPickerBinding
import app.util5.ClickUtils

class HeightPickerDialog(context: Context) : Dialog(context, R.style.AppDialogTheme) {

    /** The dialog for the test [testId]; [onDismiss] runs when it closes. */
    constructor(context: Context, testId: String, onDismiss: () -> Unit) : this(context) {
        // The callback runs on every dismissal, including cancellation by back press or by a touch
        // outside, because cancel ends in dismiss.
        setOnDismissListener { onDismiss() }
    }

    /**
     * Inflated on first access, which is normally in onCreate.
     */
    val binding: HeightPickerBinding by lazy { HeightPickerBinding.inflate(LayoutInflater.from(context)) }

    init {
        val dialogWindow = window
        // A dialog without a window skips all of this styling.
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent)
            // Layout-stable, hide-navigation and fullscreen layout flags
            dialogWindow.decorView.systemUiVisibility = dialogWindow.decorView.systemUiVisibility or 0x700
            dialogWindow.statusBarColor = context.resources.getColor(android.R.color.transparent, context.theme)
            dialogWindow.navigationBarColor = context.resources.getColor(android.R.color.transparent, context.theme)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = HeightListAdapter(R.layout.item_height)
        binding.recyclerView.adapter = adapter
        // The header is attached to the adapter, so it sits above every data row and does not
        // count among the items.
        adapter.addHeaderView(LayoutInflater.from(context).inflate(R.layout.layout_height_header, binding.recyclerView, false))
        HealthTestRepository.getInstance()
        // Height rows with their weight values
        val list = ArrayList<Pair<String, String>>()
        list.add(Pair("4'10\"", "119"))
        list.add(Pair("5'0\"", "132"))
        list.add(Pair("5'2\"", "143"))
        list.add(Pair("5'4\"", "154"))
        list.add(Pair("5'6\"", "165"))
        list.add(Pair("5'8\"", "177"))
        list.add(Pair("5'10\"", "188"))
        // Replaces any existing rows. The cast matches the adapter's Any item type, and convert
        // casts each item back to a Pair.
        adapter.setNewData(list as List<Any>)
        ClickUtils.setDebouncedClickListener(binding.actionView, 600L, DispatchFunction1(this, 3))
        // Kind 0 only casts the container to ConstraintLayout and returns, so tapping the
        // container does nothing further.
        ClickUtils.setDebouncedClickListener(binding.container, 600L, UiActionLambda(0))
        ClickUtils.setDefaultClickListener(binding.root, SelectionCallback(this, 4))
    }

    inner class HeightListAdapter(layoutResId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: Any) {
            // Each item must be a Pair whose two parts are CharSequences; the Strings given in
            // onCreate satisfy this.
            val data = item as Pair<*, *>
            helper.setText(R.id.tv_height, data.first as CharSequence)
            helper.setText(R.id.tv_weight_value, data.second as CharSequence)
        }
    }
}
