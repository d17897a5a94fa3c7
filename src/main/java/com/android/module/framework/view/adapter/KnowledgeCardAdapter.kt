/*
 * Binds each KnowledgeItem to a card row. Text alignment follows the activity's layout direction
 * and text color follows item.isDark, while the text itself is filled in by a CardTextLoader
 * coroutine on the IO dispatcher. The image comes from item.imageUrl through Glide, the background
 * from item.backgroundRes, and clicks on the whole row go to a CardClickListener holding this
 * adapter and the item.
 */
package com.android.module.framework.view.adapter

import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.knowledge.CardClickListener
import app.knowledge.CardTextLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.LocaleUtils
import app.alarm.KnowledgeItem
import app.util5.ViewUtils
import com.android.module.framework.R

class KnowledgeCardAdapter(
    val activity: FragmentActivity,
    list: ArrayList<KnowledgeItem>,
    val viewLifecycleOwner: LifecycleOwner
) : BaseQuickAdapter<KnowledgeItem, BaseViewHolder>(R.layout.a0, list) {

    override fun convert(helper: BaseViewHolder, item: KnowledgeItem) {
        helper.run {
            val textView = getView<TextView>(R.id.vn).apply {
                // Under a right-to-left locale the text is right-aligned, otherwise left-aligned;
                // both keep vertical centering.
                gravity = if (LocaleUtils.isRtl(activity)) Gravity.RIGHT or Gravity.CENTER_VERTICAL
                else Gravity.LEFT or Gravity.CENTER_VERTICAL
                setTextColor(if (item.isDark) Color.BLACK else Color.WHITE)
            }
            // The loader runs in the activity's lifecycleScope, so it is cancelled when the
            // activity is destroyed, not when this row is recycled.
            activity.lifecycleScope.launch(
                context = Dispatchers.IO,
                block = CardTextLoader(
                    item, this@KnowledgeCardAdapter, textView
                )
            )

            Glide.with(activity)
                .load(item.imageUrl)
                .into(getView<ImageView>(R.id.vy))
            setBackgroundRes(R.id.v4, item.backgroundRes)
            ViewUtils.setClickHandler(itemView, CardClickListener(this@KnowledgeCardAdapter, item))
        }
    }

}
