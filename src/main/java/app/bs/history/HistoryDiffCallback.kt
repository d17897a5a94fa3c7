/*
 * Tells the history list's diffing which rows are the same entry and which need rebinding, for
 * rows that pair a flag with a ConditionSet.
 */
package app.bs.history

import records.ConditionSet
import com.chad.library.adapter.base.diff.BaseQuickDiffCallback

class HistoryDiffCallback(list: List<Pair<Boolean, ConditionSet>>?) :
    BaseQuickDiffCallback<Pair<Boolean, ConditionSet>>(list) {
    override fun areItemsTheSame(oldItem: Pair<Boolean, ConditionSet>, newItem: Pair<Boolean, ConditionSet>): Boolean {
        return (oldItem as Pair<Boolean, ConditionSet>).second === (newItem as Pair<Boolean, ConditionSet>).second
    }

    override fun areContentsTheSame(oldItem: Pair<Boolean, ConditionSet>, newItem: Pair<Boolean, ConditionSet>): Boolean {
        val oldP = oldItem as Pair<Boolean, ConditionSet>
        val newP = newItem as Pair<Boolean, ConditionSet>
        // A row needs rebinding when its flag changes, when its ConditionSet is a different
        // instance, or when count() or key() differ.
        return oldP.first == newP.first && oldP.second === newP.second && oldP.second.count() == newP.second.count() && oldP.second.key() == newP.second.key()
    }
}
