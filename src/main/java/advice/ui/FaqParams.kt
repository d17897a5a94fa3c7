package advice.ui

import app.chat.model.FaqType

/** What the FAQ sheet does with the question that the user picks. */
fun interface FaqParams {
    fun onFaqSelected(faq: FaqType)
}
