/*
 * Hosts two tag-editing pages in a ViewPager2 with tabs and decides whether to return RESULT_OK on
 * close. initData reads the page type, and setupViews picks the starting tab and wires the back,
 * settings and save buttons. Back and save both go through finishWithResult, which saves every tag
 * fragment and checks the current page for changes. onBackPressed asks for confirmation when any
 * tag fragment has unsaved changes.
 */
package com.android.module.framework.ui.tag

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base2.NativeAdBaseActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import extensions.onDebounceClick
import androidx.fragment.app.Fragment
import app.notes.StoredTagFragment
import app.notes.TagSelectFragment
import com.android.module.framework.R
import com.google.android.material.tabs.TabLayoutMediator
import databinding.ActivityEditTagsBinding
import app.dialog2.SimpleMessageDialog
import notes.NotesTabStrategy
import app.notes.BaseTagFragment

class EditNotesActivity : NativeAdBaseActivity() {

    companion object

    val binding by viewBinding(ActivityEditTagsBinding::bind)

    /**
     * Type 2 maps to page 1, type 3 to page 2, and every other value to page 0.
     */
    private var pageType = 1

    override fun getLayoutResId(): Int = R.layout.activity_edit_tags

    override fun initData(bundle: Bundle?) {
        // A restored bundle wins over the intent. A bundle without "type" gives 0 from getInt,
        // which maps to page 0 like the default.
        pageType = bundle?.getInt("type") ?: intent.getIntExtra("type", 1)
    }

    override fun setupViews() {
        val pagerAdapter = TabPagerAdapter()
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(binding.tabLayout, binding.viewPager, NotesTabStrategy()).attach()
        binding.viewPager.setCurrentItem(
            when (pageType) {
                2 -> 1
                3 -> 2
                else -> 0
            }, false
        )
        binding.ivBack.onDebounceClick(600L) { finishWithResult() }
        binding.tvSetting.onDebounceClick(600L) {
            startActivity(Intent(this@EditNotesActivity, NotesSettingActivity::class.java))
        }
        binding.ivSave.onDebounceClick(600L) {
            finishWithResult()
        }
    }

    fun finishWithResult() {
        // Every attached tag fragment is saved, not just the visible one, so edits on both pages
        // are kept.
        val fragmentList = supportFragmentManager.fragments
        for (fragment in fragmentList) {
            if (fragment is BaseTagFragment) {
                @Suppress("UNCHECKED_CAST")
                val tagFragment = fragment as BaseTagFragment
                tagFragment.saveTags(tagFragment.notes)
            }
        }

        // 判断是否发生修改
        val tag = "f${
            when (pageType) {
                2 -> 1
                3 -> 2
                else -> 0
            }
        }"
        // FragmentStateAdapter tags its fragments "f" plus the item id, which is the position by
        // default, so page type 2 looks up "f1".
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        val hasChanged = if (fragment is BaseTagFragment) {
            @Suppress("UNCHECKED_CAST")
            (fragment as BaseTagFragment).hasChanges()
        } else {
            false
        }

        // When nothing changed no result is set, so the caller gets the default RESULT_CANCELED.
        if (hasChanged) {
            setResult(Activity.RESULT_OK)
        }
        finish()
    }

    override fun onBackPressed() {
        val fragments = supportFragmentManager.fragments
        for (fragment in fragments) {
            if (fragment is BaseTagFragment) {
                @Suppress("UNCHECKED_CAST")
                val tagFragment = fragment as BaseTagFragment
                // The first fragment with changes opens the dialog. Confirm saves through
                // finishWithResult and cancel closes without saving. The return stops the finish
                // below from closing the screen behind the dialog.
                if (tagFragment.hasChanges()) {
                    SimpleMessageDialog(
                        this,
                        titleResId = R.string.dialog_unsaved_changes_title,
                        messageResId = R.string.dialog_unsaved_changes_message,
                        confirmTextResId = R.string.dialog_confirm,
                        cancelTextResId = R.string.dialog_cancel,
                        onConfirm = { finishWithResult() },
                        onCancel = { finish() }).show()
                    return
                }
            }
        }
        finish()
    }

    inner class TabPagerAdapter : FragmentStateAdapter(this@EditNotesActivity) {
        override fun getItemCount(): Int {
            // The pager always has exactly two pages, matching the two fragment kinds in
            // createFragment.
            return 2
        }

        /** Page 0 edits the blood-pressure notes, page 1 the blood-sugar notes. */
        override fun createFragment(position: Int): Fragment =
            if (position == 0) TagSelectFragment() else StoredTagFragment()
    }
}
