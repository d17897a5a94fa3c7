package com.android.module.hr.measure

import android.app.Activity
import android.widget.TextView
import androidx.compose.runtime.CompositionOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The debug screen's frame (Compose is not in this build): its content is the whole screen. */
fun SimpleTopScaffold(content: () -> Unit) {
    content()
}

/**
 * The debug measure screen's content in a plain view: the measurement state of [viewModel] as
 * text, in the activity whose content is being set.
 */
fun MeasureDarkScreenUI(viewModel: MeasureViewModel) {
    val activity = CompositionOwner.current as? Activity ?: return
    val text = TextView(activity)
    activity.setContentView(text)
    (activity as androidx.lifecycle.LifecycleOwner).lifecycleScope.launch {
        viewModel.state.collect { text.text = it.toString() }
    }
}
