package app.rate

import androidx.fragment.app.FragmentActivity
import com.android.module.framework.ui.FeedbackActivity
import ratecallback.RateResultCallback

/**
 * The rating sheet's result for [activity]: a low rating opens the feedback page with the rating;
 * a top one needs nothing more here (the sheet's action already starts the review flow).
 */
class RateCallback(private val activity: FragmentActivity, private val kind: Int) : RateResultCallback {
    override fun onRatingSubmitted(rating: Int) {}

    override fun onRatingLow(rating: Int) {
        FeedbackActivity.start(activity, rating, "rate")
    }

    /** The feedback sheet's answer: false when its feedback button was pressed (opens the feedback page). */
    operator fun invoke(positive: Boolean) {
        if (!positive) FeedbackActivity.start(activity, 0, "rate")
    }
}
