package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

/**
 * The views of the settings list's account row (layout sync_status_widget, laid out in the row view
 * itself): the account part (picture and name) and the sync part (status text and icon).
 */
class HealthCheckPrompt(
    val root: View,
    val ivSyncIcon: AppCompatImageView,
    val layoutAccount: ConstraintLayout,
    val layoutSync: ConstraintLayout,
    val ivAvatar: ImageView,
    val tvAccountName: AppCompatTextView,
    val tvSyncStatus: AppCompatTextView,
) {
    companion object {
        @JvmStatic
        fun bind(root: View): HealthCheckPrompt = HealthCheckPrompt(
            root,
            root.findViewById(R.id.iv_sync_icon),
            root.findViewById(R.id.layout_account),
            root.findViewById(R.id.layout_sync),
            root.findViewById(R.id.iv_avatar),
            root.findViewById(R.id.tv_account_name),
            root.findViewById(R.id.tv_sync_status),
        )
    }
}
