package ratecallback

/** What the rating sheet reports once the user submits a rating. */
interface RateResultCallback {
    /** A top rating, sent on to the review flow or the store. */
    fun onRatingSubmitted(rating: Int)

    /** A rating of four stars or fewer. */
    fun onRatingLow(rating: Int)
}
