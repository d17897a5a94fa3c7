package com.android.module.framework.databinding

import android.view.View
import android.widget.Space
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.android.module.framework.view.RadiusCardView
import com.android.module.framework.view.ScrollTopRecyclerView

/**
 * The views of the knowledge detail screen (activity_knowledge_detail), bound by hand in
 * BindingFactory: back button, type icon, header colour, title, banner card, rows, status bar
 * spacer and the header shell.
 */
class ActivityKnowledgeDetailBinding(
    val iv7: AppCompatImageView,
    val iv8: AppCompatImageView,
    val iv9: AppCompatImageView,
    val tvLabel: AppCompatTextView,
    val cvDetail: RadiusCardView,
    val rvList: ScrollTopRecyclerView,
    val space: Space,
    val vShell: View,
)
