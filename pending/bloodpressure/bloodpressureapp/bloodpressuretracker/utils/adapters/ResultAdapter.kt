/*
 * Renders the result list for one record. A header is built once in the constructor and shows the
 * record's stage title in the stage colour, its range, its position on a horizontal stage bar and
 * its description. Every row after the header shows one knowledge card. Each card row sets text
 * alignment for the layout direction, the card's text colour, its image loaded through Glide and
 * its background resource. Tapping the stage area in the header opens a dialog.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.utils.adapters

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.w0_2
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.HorizontalStageView

import cards.Knowledge

import click.setSingleClickListener

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import entity.Record

import ext.setDebounceOnClickListener

import hg.o0_2

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import records.toStage

import ui.applyTextStyle
import ui.isRtl

class ResultAdapter(
    activity: FragmentActivity,
    record: Record,
    data: List<Knowledge>,
    lifecycleOwner: LifecycleOwner
) :
    BaseQuickAdapter<Knowledge, BaseViewHolder>(R.layout.item_result_card, data) {
    /**
     * Used for inflation, resources, the layout-direction check, Glide and the lifecycle scope in
     * convert.
     */
    val activity: FragmentActivity = activity
    val lifecycleOwner = lifecycleOwner

    init {

        val head = activity.getLayoutInflater().inflate(R.layout.item_result_head, null)
        head.findViewById<ConstraintLayout>(R.id.cl_stage).setSingleClickListener {
            val dialog = w0_2.o(activity)
            dialog?.show()
        }
        head.findViewById<AppCompatTextView>(R.id.ac_tv_stage)
            .run {
                // Every header field calls record.toStage() on the same record, so all the fields
                // describe one stage.
                text = activity.getString(record.toStage().titleRes)
                // The first value of the stage's colour pair is converted to an Int resource id
                // and resolved without a theme.
                setTextColor(
                    ResourcesCompat.getColor(
                        activity.getResources(),
                        record.toStage().colors.first.toInt(), null
                    )
                )

                applyTextStyle(this)

            }
        head.findViewById<AppCompatTextView>(R.id.ac_tv_stage_range).text =
            activity.getString(record.toStage().rangeRes)

        // The stage's ordinal is passed to the bar, so the bar position follows the declaration
        // order of the stage enum.
        head.findViewById<HorizontalStageView>(R.id.hsv).setStage(record.toStage().ordinal)

        head.findViewById<AppCompatTextView>(R.id.tv_stage_content).text =
            activity.getString(record.toStage().contentRes)

        // Because this is registered as a header, it sits above the knowledge rows and is never
        // bound through convert.
        addHeaderView(head)


    }


    /**
     * Called for each knowledge row as it is bound. Holders are reused, so every property set here
     * is reassigned on each bind rather than left over from an earlier card.
     */
    override fun convert(holder: BaseViewHolder, knowledge: Knowledge) {
        holder.getView<TextView>(R.id.ac_tv_knowledge).run {
            // In right-to-left layouts the text aligns to the right edge, otherwise to the left,
            // and both cases keep vertical centring.
            if (isRtl(activity))
                gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
            else
                gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT

            setTextColor(knowledge.textColor)
            activity.lifecycleScope.launch(context = o0_2.b, start = CoroutineStart.DEFAULT, block = {
            })
        }
        // Glide loads this card's image into the row's reused ImageView.
        Glide.with(activity).load(knowledge.image).into(holder.getView<ImageView>(R.id.ac_iv_knowledge))
        holder.setBackgroundRes(R.id.cl_knowledge_card, knowledge.backgroundRes)
        holder.itemView.setDebounceOnClickListener(activity, lifecycleOwner) {
        }


    }

}
