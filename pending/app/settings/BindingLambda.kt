/*
 * Produces one of several values on demand, chosen by `kind` and computed from `target`. The
 * branch casts `target` to the type it needs. Kind 0 looks up every required child of a
 * `ScreenHolder`'s root view and packs them into a `LayoutBinding`. Kind 1 asks a
 * `ReminderAdapter` whether it uses 24-hour format, and kinds 2 and 3 hand the target to static
 * helpers. Any other kind reports whether the device counts as a large screen. Casts run only
 * inside `invoke`, so a `target` that does not match its `kind` fails when the value is requested,
 * not when the object is built.
 */
package app.settings

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import bloodpressure.bloodpressureapp.bloodpressuretracker.reminder.ReminderAdapter
import com.airbnb.lottie.LottieAnimationView
import com.android.module.framework.view.KnowledgeInfoView
import com.android.module.framework.view.LottieViewWrapperView
import com.inmobi.media.Ie_2
import com.inmobi.media.km
import com.kproduce.roundcorners.RoundTextView
import com.moloco.sdk.internal.services.w
import databinding.ItemBinding
import databinding.LayoutBinding
import functions.Supplier
import strings.StringDecoder as StringResolver
import views.Views

/**
 * Nothing ties `kind` to the type of `target` at construction, so the caller must pair them
 * correctly for `invoke` to succeed.
 */
class BindingLambda(val target: Any?, val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        // Kinds outside 0 to 3 take the last branch. It compares `smallestScreenWidthDp` with 600,
        // so a width of 600 yields true and 599 yields false.
        return when (kind) {
            0 -> {
                // Binds the screen's layout; a missing child view fails with its resource name
                val rootView = (target as ScreenHolder).rootView
                // Each lookup follows the same rule. A null result throws `NullPointerException`
                // whose message is the resolved prefix followed by `getResourceName` of the id. A
                // view of the wrong class throws `ClassCastException` from the nullable cast
                // instead.
                val lottieView = Views.findChild(2131361822, rootView) as LottieAnimationView? ?: run {
                    val missingId = 2131361822
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                // The result is discarded, but the lookup still fails if this view is absent. The
                // layout must contain it even though the binding does not keep it.
                Views.findChild(2131361911, rootView) as AppCompatTextView? ?: run {
                    val missingId = 2131361911
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                // There is no cast here, so any `View` subclass is accepted for this slot.
                val iconBackground = Views.findChild(2131362048, rootView) ?: run {
                    val missingId = 2131362048
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                val roundTextView = Views.findChild(2131362167, rootView) as RoundTextView? ?: run {
                    val missingId = 2131362167
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                val constraintLayout = Views.findChild(2131362208, rootView) as ConstraintLayout? ?: run {
                    val missingId = 2131362208
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                // This cast comes after the earlier lookups succeed, so a root that is not a
                // `ConstraintLayout` fails only once those children have been found.
                val rootLayout = rootView as ConstraintLayout
                Views.findChild(2131362804, rootView) as AppCompatImageView? ?: run {
                    val missingId = 2131362804
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                val adFrameLayout = Views.findChild(2131362785, rootView) as LottieViewWrapperView? ?: run {
                    val missingId = 2131362785
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                val swipeTipView = Views.findChild(2131362874, rootView) as KnowledgeInfoView? ?: run {
                    val missingId = 2131362874
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                // The view found here is wrapped with `ItemBinding.bind`, so the included layout
                // must also satisfy that binding's own required children. The next lookup reuses
                // the same binding class.
                val styleStandardBinding = Views.findChild(2131362889, rootView)?.let { ItemBinding.bind(it) } ?: run {
                    val missingId = 2131362889
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                val styleMonetBinding = Views.findChild(2131362890, rootView)?.let { ItemBinding.bind(it) } ?: run {
                    val missingId = 2131362890
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                val scrollView = Views.findChild(2131363111, rootView) as NestedScrollView? ?: run {
                    val missingId = 2131363111
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                // This is a second presence-only check with no value kept. Removing it would let a
                // layout without this text view bind without error.
                Views.findChild(2131363216, rootView) as AppCompatTextView? ?: run {
                    val missingId = 2131363216
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                val tvSubBtn = Views.findChild(2131363591, rootView) as AppCompatTextView? ?: run {
                    val missingId = 2131363591
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }
                val tvTitle = Views.findChild(2131363669, rootView) as AppCompatTextView? ?: run {
                    val missingId = 2131363669
                    throw NullPointerException(StringResolver.resolve("", "").plus(rootView.resources.getResourceName(missingId)))
                }

                // The arguments are positional and must follow `LayoutBinding`'s parameter order.
                // The three views that were only checked are not passed.
                LayoutBinding(
                    lottieView,
                    iconBackground,
                    roundTextView,
                    constraintLayout,
                    rootLayout,
                    adFrameLayout,
                    swipeTipView,
                    styleStandardBinding,
                    styleMonetBinding,
                    scrollView,
                    tvSubBtn,
                    tvTitle
                )
            }
            // The adapter is cast and handed to its static `uses24HourFormat`, so the result is
            // whatever that method returns.
            1 -> ReminderAdapter.uses24HourFormat(target as ReminderAdapter)
            2 -> Ie_2.h(target as Ie_2)
            3 -> km.c(target as km)
            else -> (target as w).a.resources.configuration.smallestScreenWidthDp >= 600
        }
    }
}
