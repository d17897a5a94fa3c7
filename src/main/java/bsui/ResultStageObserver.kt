package bsui

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.module.bs.databinding.ActivityBsResultBinding
import result.ResultStageCallback

/** Each time the result screen resumes, its condition panel shows the record's condition. */
class ResultStageObserver(val binding: ActivityBsResultBinding, val callback: ResultStageCallback?) :
    DefaultLifecycleObserver {

    override fun onResume(owner: LifecycleOwner) {
        val callback = callback ?: return
        binding.tvCondition.visibility = View.VISIBLE
        binding.tvCondition.text = callback.conditionTitle()
    }
}
