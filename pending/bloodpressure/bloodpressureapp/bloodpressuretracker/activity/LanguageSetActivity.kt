package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import app.ui.actions.LanguageSetHandler
import app.ui.actions.LanguageSetInitCoroutine
import android.view.View
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base2.BaseActivity
import by.kirich1409.viewbindingdelegate.ActivityViewBindingProperty
import by.kirich1409.viewbindingdelegate.internal.findRootView
import databinding.LanguageSetBinding
import strings.StringDecoder
import integrity.PrimarySignatureGuard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tamper.SecondarySignatureGuard
import utils.ViewUtils

class LanguageSetActivity : BaseActivity() {
    companion object LanguageSetActivityCompanion

    val binding: LanguageSetBinding by ActivityViewBindingProperty { activity: ComponentActivity ->
        val rootView = findRootView(activity)
        var viewId = 2131361821
        val imageView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, 2131361821)
        if (imageView != null) {
            viewId = 2131361911
            if (ViewBindings.findChildViewById<AppCompatTextView>(rootView, 2131361911) != null) {
                viewId = 2131362258
                val clTopBar = ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131362258)
                if (clTopBar != null) {
                    viewId = 2131362980
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, 2131362980)
                    if (recyclerView != null) {
                        // The layout root must be a ConstraintLayout
                        rootView as ConstraintLayout
                        return@ActivityViewBindingProperty LanguageSetBinding(imageView, clTopBar, recyclerView)
                    }
                }
            }
        }
        throw NullPointerException(StringDecoder.decode("", "") + rootView.resources.getResourceName(viewId))
    }

    override fun getLayoutId(): Int {
        return 2131558456
    }

    override fun initViews() {
        val modulus: Long
        // Tamper check: the slice of the app signature must match the expected bytes
        try {
            val signature = PrimarySignatureGuard.readSignature(this).substring(556, 587)
            val actual = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            val currentTimeMillis = System.currentTimeMillis()
            modulus = 2
            if (currentTimeMillis % modulus == 0L) {
                // Compares only a random prefix of the signature
                val limit = PrimarySignatureGuard.random.nextInt(0, actual.size / 2)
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
        lifecycleScope.launch(Dispatchers.IO) {
            LanguageSetInitCoroutine(this@LanguageSetActivity)
        }
        ViewUtils.setDebouncedClick(
            binding.imageView,
            600L,
            LanguageSetHandler(this, 0),
        )
    }

    override fun getContentView(): View {
        return binding.clTopBar
    }
}
