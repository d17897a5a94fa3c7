/*
 * Binds knowledge cards, each with a text, image, background and text colour taken from a
 * KnowledgeCardItem. The text is filled in asynchronously by a KnowledgeCardTextTask launched in
 * the activity's lifecycleScope. Clicks are routed through setSafeClickListener to a
 * KnowledgeCardClickAction that receives this adapter and the item.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import actions.KnowledgeCardClickAction
import actions.KnowledgeCardTextTask
import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.o_2
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import extensions.setSafeClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import locale.LocaleUtils
import model.KnowledgeCardItem

class KnowledgeCardAdapter(val activity: FragmentActivity, list: MutableList<KnowledgeCardItem>, val lifecycleOwner: o_2) : BaseQuickAdapter<KnowledgeCardItem, BaseViewHolder>(R.layout.item_knowledge_card, list) {

    override fun convert(helper: BaseViewHolder, item: KnowledgeCardItem) {

        val acTvKnowledge = helper.getView<TextView>(R.id.ac_tv_knowledge)
        // The text is aligned to the right edge for right-to-left locales and to the left
        // otherwise, and it is always vertically centred.
        acTvKnowledge.gravity = if (LocaleUtils.isRtl(activity)) Gravity.RIGHT or Gravity.CENTER_VERTICAL else Gravity.LEFT or Gravity.CENTER_VERTICAL

        acTvKnowledge.setTextColor(item.textColor)

        // The task runs on the IO dispatcher inside the activity's lifecycle scope, so it is
        // cancelled when the activity is destroyed. It receives the TextView itself, which is how
        // it fills in the text.
        activity.lifecycleScope.launch(Dispatchers.IO, block = KnowledgeCardTextTask(item, this, acTvKnowledge))


        // Glide loads the card image from the item's image resource into the row's ImageView.
        Glide.with(activity).load(item.imageRes).into(helper.getView<ImageView>(R.id.ac_iv_knowledge))
        helper.setBackgroundRes(R.id.cl_knowledge_card, item.backgroundRes)

        // The click goes through setSafeClickListener with the activity and lifecycleOwner, and is
        // handled by an action built from this adapter and the item.
        helper.itemView.setSafeClickListener(activity, lifecycleOwner, onClick = KnowledgeCardClickAction(this, item))

    }
}
