/*
 * Language settings screen. A hand-written binding delegate looks up the top image, title, top bar
 * and language list in the inflated layout. initViews then runs two signature checks that share
 * one structure, each handing a mismatch or an error to its guard's fail(). After the checks it
 * starts LanguageSetInitCoroutine on the IO dispatcher and wires a debounced click on the image.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.ui.actions.LanguageSetHandler
import app.ui.actions.LanguageSetInitCoroutine
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import views.ViewFinder
import app.base2.BaseActivity
import viewbinding.ActivityBindingDelegate
import databinding.LanguageSetBinding
import strings.StringDecoder
import signature.SignatureCheck as PrimarySignatureGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import signature.SignatureCheck as SecondarySignatureGuard
import app.util5.ClickUtils

class LanguageSetActivity : BaseActivity() {
    companion object LanguageSetActivityCompanion

    /**
     * The lookups run in order and stop at the first view that is missing; a failed lookup skips
     * every later one.
     */
    val binding: LanguageSetBinding by ActivityBindingDelegate { activity: ComponentActivity ->
        val rootView = ViewFinder.findRootView(activity)
        // viewId always holds the id being looked up, so the exception at the end names the view
        // that was not found.
        var viewId = R.id.image_view
        val imageView = ViewFinder.findChildViewById<AppCompatImageView>(R.id.image_view, rootView)
        if (imageView != null) {
            viewId = R.id.tv_info_title
            if (ViewFinder.findChildViewById<AppCompatTextView>(R.id.tv_info_title, rootView) != null) {
                viewId = R.id.cl_top_bar
                val clTopBar = ViewFinder.findChildViewById<ConstraintLayout>(R.id.cl_top_bar, rootView)
                if (clTopBar != null) {
                    viewId = R.id.language_list
                    val recyclerView = ViewFinder.findChildViewById<RecyclerView>(R.id.language_list, rootView)
                    if (recyclerView != null) {
                        // The layout root must be a ConstraintLayout
                        rootView as ConstraintLayout
                        // The title view is only checked for presence; it is not passed to the
                        // binding.
                        return@ActivityBindingDelegate LanguageSetBinding(imageView, clTopBar, recyclerView)
                    }
                }
            }
        }
        // The thrown message is a decoded prefix plus the full resource name of the missing view.
        throw NullPointerException(StringDecoder.decode("", "") + rootView.resources.getResourceName(viewId))
    }

    override fun getLayoutId(): Int {
        return R.layout.language_set
    }

    override fun initViews() {
        // Starts at 2 so the second check still has a valid divisor when the first block throws
        // before it resets the value.
        var modulus: Long = 2
        // Tamper check: the slice of the app signature must match the expected bytes
        try {
            // The slice covers characters 556 to 586. A shorter signature makes substring throw,
            // which the catch turns into fail().
            val signature = PrimarySignatureGuard.readSignature(this).substring(556, 587)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            val currentTimeMillis = System.currentTimeMillis()
            modulus = 2
            // Even milliseconds take the partial comparison, odd ones the full contentEquals.
            if (currentTimeMillis % modulus == 0L) {
                // Compares only a random prefix of the signature
                val limit = PrimarySignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    // Indices 0 through limit inclusive are compared. For example, limit 3 checks
                    // bytes 0, 1, 2 and 3, and only after all four match does it set 134217728
                    // (0x8000000).
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    // An index past the end of either array throws, and the catch block then calls
                    // fail().
                    if (actual[index] != expected[index]) {
                        // A mismatch sets 16, and 16 xor 0x8000000 is nonzero, so fail() runs.
                        result = 16
                        break
                    }
                    index++
                }
                // The xor is zero only for 134217728, which means every compared byte matched.
                if ((result xor 0x8000000) != 0) {
                    PrimarySignatureGuard.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                PrimarySignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PrimarySignatureGuard.fail()
        }
        try {
            // Same scheme on characters 2438 to 2468, checked through the second guard; the clock
            // is read again, so this check may take the other branch.
            val signature = SecondarySignatureGuard.readSignature(this).substring(2438, 2469)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % modulus == 0L) {
                val limit = SecondarySignatureGuard.random.nextInt(0, actual.size / 2)
                var index = 0
                var result: Int
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (actual[index] != expected[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if ((result xor 0x8000000) != 0) {
                    SecondarySignatureGuard.fail()
                }
            } else if (!expected.contentEquals(actual)) {
                SecondarySignatureGuard.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SecondarySignatureGuard.fail()
        }
        // LanguageSetInitCoroutine returns a block, which is invoked with the launched coroutine's
        // scope as its argument.
        lifecycleScope.launch(Dispatchers.IO) {
            LanguageSetInitCoroutine(this@LanguageSetActivity)(this)
        }
        // Taps on the top image go to LanguageSetHandler with code 0, and repeat taps within 600
        // ms are ignored.
        ClickUtils.setDebouncedClickListener(
            binding.imageView,
            600L,
            LanguageSetHandler(this, 0),
        )
    }

    /**
     * The base class receives the top bar, not the layout root, as its content view.
     */
    override fun getContentView(): View {
        return binding.clTopBar
    }
}
