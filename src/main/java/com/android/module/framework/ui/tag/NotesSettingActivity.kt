package com.android.module.framework.ui.tag

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import app.alarm.UserPrefs

/**
 * The notes editor's settings: the list of note tags; a long press removes a tag the user added
 * (the default tags stay).
 */
class NotesSettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = ListView(this)
        setContentView(list)
        val items = ArrayList(UserPrefs.parseNoteItems(UserPrefs.chipItems))
        val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, items.map { it.first }.toMutableList())
        list.adapter = adapter
        list.setOnItemLongClickListener { _, _, position, _ ->
            if (items[position].second) return@setOnItemLongClickListener false
            items.removeAt(position)
            UserPrefs.chipItems = UserPrefs.serializeNoteItems(items)
            adapter.remove(adapter.getItem(position))
            true
        }
    }
}
