/*
 * Shows a bottom sheet where the user picks words from a flexbox list and hands the picked words
 * back through onSave. The constructor builds the word list and passes it, with notes, selectedIds
 * and mode, to the adapter. onCreate installs the binding's root, and the overridden
 * setContentView then sets up the sheet behavior, the layout manager, both buttons and a title
 * chosen by mode. The adapter's callback shows or hides addNote.
 */
package app.dialog2

import android.os.Bundle
import android.view.View
import app.base.BaseDialog
import app.databinding.EditNoteBinding
import com.android.module.framework.adapter.EditNoteDialogAdapter
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

class EditNoteDialog(
    private val activity: BaseDialog,
    notes: List<Int>?,
    words: List<String>,
    private val selectedIds: List<Int>?,
    private val mode: Int,
    private val onSave: (Boolean, List<String>) -> Unit
) : EdgeToEdgeBottomSheet(activity, R.style.default_color_bottom_dialog) {
    private val binding by lazy { EditNoteBinding.inflate(layoutInflater) }
    private val adapter: EditNoteDialogAdapter

    init {
        // One fixed resource string always sits at index 0, so each entry of words lands one
        // position later in allWords.
        val allWords = mutableListOf<String>()
        allWords.add(activity.getString(R.string.bm_8))
        allWords.addAll(words)

        // The callback reads binding lazily, so the layout is inflated on first use, whether that
        // happens here or in onCreate.
        adapter = EditNoteDialogAdapter(activity, notes, allWords, selectedIds, mode) { showAdd ->
            if (showAdd) {
                binding.addNote.visibility = android.view.View.VISIBLE
            } else {
                binding.addNote.visibility = android.view.View.GONE
            }
            
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
       
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        val parent = view.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.F = false
        behavior.B(Int.MAX_VALUE)

        val flexboxLayoutManager = FlexboxLayoutManager(activity)
        if (flexboxLayoutManager.c != 2) {
            flexboxLayoutManager.c = 2
            flexboxLayoutManager.requestLayout()
        }
        binding.recyclerView.layoutManager = flexboxLayoutManager
        binding.recyclerView.adapter = adapter

        binding.addNote.setOnClickListener {
            this.dismiss()
        }

        binding.save.setOnClickListener {
            // A null selection becomes an empty list, so onSave always receives a list; the sheet
            // closes before the callback runs.
            val selectedWords = adapter.selectedWord ?: emptyList()
            dismiss()
            onSave.invoke(true, selectedWords)
        }

        // Modes 1 and 2 use fixed strings, while 0 and every other value fill the same format
        // string with different arguments.
        val titleText = when(mode) {
            2 -> activity.getString(R.string.bm_25)
            1 -> activity.getString(R.string.bm_67)
            0 -> activity.getString(R.string.bm_36, activity.getString(R.string.bm_85))
            else -> activity.getString(R.string.bm_36, activity.getString(R.string.bm_44))
        }
        binding.title.text = titleText
    }
}
