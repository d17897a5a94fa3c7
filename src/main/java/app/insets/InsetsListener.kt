package app.insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Keeps [content] clear of the navigation bar once the window draws edge to edge (SDK 35). */
class InsetsListener(private val content: View) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bars.bottom)
        return insets
    }
}
