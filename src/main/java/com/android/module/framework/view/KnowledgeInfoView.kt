/*
 * Displays KnowledgeItem cards in a RecyclerView, with a title and two "more" controls. Every
 * click goes to onInfoClick, whose default method finds the hosting Activity and starts an intent
 * within the app's own package. Items arrive through setKnowledgeList or loadRandomKnowledge and
 * are held in knowledgeItems. Across instance-state saves they are stored as enum ordinals in
 * KnowledgeInfoSavedState and mapped back on restore. Each card's title is filled by a coroutine
 * on the activity's lifecycleScope, and rebinding a title view cancels its previous job.
 */
package com.android.module.framework.view

import app.base2.ExclusiveAdviceMainActivity
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import com.android.module.framework.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.alarm.KnowledgeItem
import databinding.KnowledgeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import locale.LocaleUtils
import timber.log.Timber
import app.util5.ClickUtils

class KnowledgeInfoView(context: Context, attrs: AttributeSet?): ConstraintLayout(context, attrs) {

    private val tag = "KnowledgeInfoView"

    private val binding: KnowledgeBinding
    private val knowledgeItems = ArrayList<KnowledgeItem>()

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_knowledge_info_view, this)
        binding = bindViews()
        // Both "more" controls ignore repeat taps within 600 ms. onInfoClick is read at click
        // time, so a listener set later still applies, and a null listener makes the tap do
        // nothing.
        ClickUtils.setThrottledClickListener(binding.ivMore, 600L) { onInfoClick?.launchMainActivity(context) }
        ClickUtils.setThrottledClickListener(binding.tvMore, 600L) { onInfoClick?.launchMainActivity(context) }
    }

    // Looks up the required child views and fails with the missing id's name
    private fun bindViews(): KnowledgeBinding {
        // Views are checked in order, and the exception names the first missing one.
        var missingId = R.id.group_title
        val groupTitle = ViewFinder.findChild<Group>(missingId, this)
        if (groupTitle != null) {
            missingId = R.id.iv_more
            val ivMore = ViewFinder.findChild<AppCompatImageView>(missingId, this)
            if (ivMore != null) {
                missingId = R.id.rv_knowledge
                val rvKnowledge = ViewFinder.findChild<RecyclerView>(missingId, this)
                if (rvKnowledge != null) {
                    missingId = R.id.tv_knowledge_title
                    val tvKnowledgeTitle = ViewFinder.findChild<AppCompatTextView>(missingId, this)
                    if (tvKnowledgeTitle != null) {
                        missingId = R.id.tv_more
                        val tvMore = ViewFinder.findChild<AppCompatTextView>(missingId, this)
                        if (tvMore != null) {
                            return KnowledgeBinding(this, groupTitle, ivMore, rvKnowledge, tvKnowledgeTitle, tvMore)
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    /**
     * Implementers can keep the default launchMainActivity or override it.
     */
    var onInfoClick: OnInfoClickListener? = null

    fun loadRandomKnowledge(activity: ExclusiveAdviceMainActivity) {
        Timber.tag(tag).d("randomKnowledge: activity = $activity, addSize = 2")
        binding.tvKnowledgeTitle.text = context.getString(R.string.dream_result_see_all)
        val randomList = ArrayList<KnowledgeItem>()
        val values = KnowledgeItem.values().toList()
        // The two picks are independent, so the same item can appear twice.
        repeat(2) {
            val picked = values.random()
            randomList.add(picked)
        }
        setKnowledgeList(activity, randomList)
    }

    /**
     * The caller's list is copied into knowledgeItems, and a new adapter is attached on every
     * call.
     */
    fun setKnowledgeList(activity: FragmentActivity, list: List<KnowledgeItem>) {
        knowledgeItems.clear()
        knowledgeItems.addAll(list)
        binding.rvKnowledge.adapter = KnowledgeCardAdapter(activity, knowledgeItems)
    }

    /**
     * Returns a copy, so callers cannot change the view's list through it.
     */
    fun getData(): List<KnowledgeItem> {
        return mutableListOf<KnowledgeItem>().apply {
            addAll(knowledgeItems)
        }
    }

    inner class KnowledgeCardAdapter(val activity: FragmentActivity, dataList: ArrayList<KnowledgeItem>) : BaseQuickAdapter<KnowledgeItem, BaseViewHolder>(R.layout.child_item_knowledge_card_lite_view, dataList) {
        /** The context the card texts are read in (KnowledgeCardConvertCoroutine). */
        val textSource: Context get() = activity

        /** The title load currently running for each bound title view. */
        private val titleJobs = HashMap<TextView, Job>()

        override fun convert(helper: BaseViewHolder, item: KnowledgeItem) {
            val tvTitle = helper.getView<TextView>(R.id.tv_title)
            tvTitle.gravity = if (LocaleUtils.isRtl(activity)) Gravity.RIGHT or Gravity.CENTER_VERTICAL else Gravity.LEFT or Gravity.CENTER_VERTICAL
            tvTitle.setTextColor(if (item.isLightBg) Color.BLACK else Color.WHITE)
            // Recycled rows reuse the same TextView, so cancelling the earlier job keeps an older
            // item's title from arriving after the new one.
            titleJobs[tvTitle]?.cancel()
            // The job is tied to the activity's lifecycle, so it is cancelled when that lifecycle
            // is destroyed.
            titleJobs[tvTitle] = activity.lifecycleScope.launch(Dispatchers.IO) {
                item.showKnowledgeText(this@KnowledgeCardAdapter, tvTitle)
            }
            Glide.with(activity)
                .load(item.icon)
                .into(helper.getView<ImageView>(R.id.iv_icon))
            helper.setBackgroundRes(R.id.root, item.background)
            // Uses the activity rather than the view's context, so launchMainActivity finds the
            // Activity straight away.
            ClickUtils.setDefaultClickListener(helper.itemView) { onInfoClick?.launchMainActivity(activity) }
        }
    }

    interface OnInfoClickListener {
        /**
         * Unwraps the ContextWrapper chain until an Activity is found. If none is found, nothing
         * is launched.
         */
        fun launchMainActivity(context: Context){
            // 启动MainActivity
            var activity: Activity? = null
            var current = context
            while (current is ContextWrapper) {
                if (current is Activity) {
                    activity = current
                    break
                }
                current = current.baseContext
            }
            if(activity != null){
                try {
                    val intent = Intent().apply {
                        // setPackage limits the intent to this app. The receiving page reads
                        // "page" = 1.
                        action = "android.intent.action.LAUNCH_MAIN_ACTIVITY"
                        setPackage(activity.packageName)
                        putExtra("page", 1)
                    }
                    activity.startActivity(intent)
                }catch (e: Exception){
                    // Failures such as no matching activity are logged and not rethrown.
                    Timber.e(e, "启动MainActivity失败")
                }
            }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        Timber.tag(tag).i("onRestoreInstanceState: ")
        // Only this view's own state type is unpacked. Any other state is passed to super
        // unchanged.
        if(state is KnowledgeInfoSavedState){
            super.onRestoreInstanceState(state.superState)
            val knowledgeList = state.knowledgeIds?.map {
                // Each saved ordinal indexes into KnowledgeItem.values(), so the enum order must
                // match the order when the state was saved. An out-of-range ordinal throws.
                KnowledgeItem.values()[it]
            }.orEmpty()
            Timber.tag(tag).d("onRestoreInstanceState: knowledgeList = $knowledgeList")
            // Assumes the view's context is itself a FragmentActivity. Any other context fails the
            // cast.
            setKnowledgeList(context as FragmentActivity, knowledgeList)
        }else{
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        Timber.tag(tag).d("onSaveInstanceState: ")
        val superState = super.onSaveInstanceState()
        return KnowledgeInfoSavedState(superState).apply {
            // Ordinals are saved instead of the items, because a list of Ints can be written to a
            // Parcel directly.
            val idList = knowledgeItems.mapTo(ArrayList(knowledgeItems.size)) { it.ordinal }
            knowledgeIds = idList
            Timber.tag(tag).d("onSaveInstanceState: idList = $idList")
        }
    }

    class KnowledgeInfoSavedState : View.BaseSavedState {
        var knowledgeIds: ArrayList<Int>? = null

        companion object {
            @JvmField
            val CREATOR = SavedStateCreator()
        }

        constructor(parcel: Parcel) : super(parcel)

        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // The list is written after the superclass's data. createFromParcel reads it back in
            // that same order.
            dest.writeList(knowledgeIds)
        }

        class SavedStateCreator : Parcelable.Creator<KnowledgeInfoSavedState> {
            override fun createFromParcel(parcel: Parcel): KnowledgeInfoSavedState {
                // The constructor consumes the superclass's part of the parcel first, so readList
                // then starts at the id list.
                val state = KnowledgeInfoSavedState(parcel)
                val list = ArrayList<Int>()
                parcel.readList(list, Int::class.java.classLoader)
                state.knowledgeIds = list
                return state
            }

            override fun newArray(size: Int): Array<KnowledgeInfoSavedState?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
