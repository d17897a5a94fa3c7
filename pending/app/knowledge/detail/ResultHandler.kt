/*
 * Function object that dispatches on kind: 0 selects the flashlight feedback category, 1 opens the
 * knowledge navigator when the view has knowledge, 2 forwards the argument to a static call on the
 * target and returns its result, and any other kind reports an upload as undelivered.
 */
package app.knowledge.detail

import app.config.UploadConfig
import app.data.FeedbackCategory
import app.status.UploadStatus
import app.upload.UploadTask
import com.android.module.framework.ui.FeedbackActivity
import com.android.module.framework.view.KnowledgeInfoView
import com.inmobi.media.i6_2
import com.inmobi.media.m1_2

class ResultHandler(val target: kotlin.Any?, val kind: kotlin.Int) : (kotlin.Any?) -> kotlin.Any? {
    override fun invoke(bkgInfo: kotlin.Any?): kotlin.Any? {
        when (kind) {
            0 -> {
                (target as FeedbackActivity).viewModel().selectCategory(FeedbackCategory.FLASHLIGHTS)
                return Unit
            }
            1 -> {
                val view = target as KnowledgeInfoView
                if (view.knowledge != null) {
                    val context = view.getContext()
                    KnowledgeInfoView.Navigator.open(context)
                }
                return Unit
            }
            2 -> {
                return m1_2.a(target as m1_2, bkgInfo as i6_2)
            }
            else -> {
                // A null argument leaves the status untouched; any non-null value reports
                // UNDELIVERED.
                if (bkgInfo != null) {
                    (target as UploadTask).statusCallback.onStatusChanged(UploadStatus.UNDELIVERED)
                }
                return Unit
            }
        }
    }

    /**
     * Fixes kind to 3, which falls to the upload branch.
     */
    constructor(task: UploadTask, config: UploadConfig) : this(task, 3)

}
