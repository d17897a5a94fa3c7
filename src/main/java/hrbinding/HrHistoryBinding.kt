package hrbinding

import androidx.appcompat.widget.AppCompatImageView
import adbinding.AdPlaceholderBinding

/** The views of the heart-rate history screen that HRHistoryActivity finds: its ad card and back button. */
class HrHistoryBinding(
    val includeAdPlaceholder: AdPlaceholderBinding,
    val includeToolbar: AppCompatImageView
) {
    /** The ad card, under the name the ad listener uses. */
    val adBinding: AdPlaceholderBinding
        get() = includeAdPlaceholder
}
