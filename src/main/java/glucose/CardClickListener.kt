package glucose

import android.view.View

/** Taps on the range dialog's card stay on the card. */
class CardClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
