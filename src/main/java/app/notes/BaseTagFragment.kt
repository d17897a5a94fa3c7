/*
 * Shared base for editing tag names shown in a RecyclerView with a flexbox layout. Subclasses
 * supply the stored names, saving and localization. initData keeps the stored names as a baseline
 * and seeds the working notes list unless saved instance state already filled it. It then hands
 * that same list to EditAddNotesAdapter, and hasChanges compares the two lists.
 */
package app.notes

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.os.Bundle

import com.android.module.framework.ui.tag.EditAddNotesAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import format.TextFormatter

import app.base.BaseFragment
import app.framework.databinding.TagSelectBinding

abstract class BaseTagFragment : BaseFragment() {
    val notes: ArrayList<String> = ArrayList()
    val originalNotes: ArrayList<String> = ArrayList()

    /**
     * Built on first access by ViewBinderAction kind 0, which reads rootView at that moment.
     */
    val binding: Lazy<Any> = lazy(ViewBinderAction(this, 0))

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Saves the current notes under "notes"; onCreate reads the same key back.
        bundle.putStringArrayList("notes", notes)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val stringArrayList = bundle?.getStringArrayList("notes")
        // An empty saved list counts as nothing restored, so initData later refills notes from the
        // stored names.
        if (!stringArrayList.isNullOrEmpty()) {
            notes.addAll(stringArrayList)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_tag_select
    }

    override fun initData() {
        // originalNotes holds the stored tag names as the baseline for hasChanges. notes takes them only
        // when onCreate restored nothing.
        originalNotes.addAll(getTagNames())
        if (notes.isEmpty()) {
            notes.addAll(originalNotes)
        }

        val flexboxLayoutManager = FlexboxLayoutManager(baseActivity)
        flexboxLayoutManager.justifyContent = 2
        (binding.value as TagSelectBinding).recyclerView.setLayoutManager(flexboxLayoutManager)
        (binding.value as TagSelectBinding).recyclerView.post {
            (binding.value as TagSelectBinding).recyclerView.setAdapter(EditAddNotesAdapter(baseActivity, notes, TextFormatter { localize(it) }))
        }
    }

    fun hasChanges(): Boolean {
        // Order counts and the default separator is used, so [a, b] against [b, a] reports a
        // change.
        return originalNotes.joinToString() != notes.joinToString()
    }

    abstract fun getTagNames(): List<String>

    abstract fun saveTags(list: ArrayList<String>)

    abstract fun localize(string: String): String
}
