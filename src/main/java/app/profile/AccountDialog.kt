/*
 * Builds a bottom sheet for the current account: the email with a verify icon drawn after it, an
 * avatar loaded with a circle crop and a default placeholder, and a display name that is hidden
 * when none is found. All setup runs once in init, which first sets the lazily inflated binding as
 * the content view. The sign-out and cancel buttons get throttled click handlers. When no user is
 * logged in, the email and name set earlier are replaced at the end.
 */
package app.profile

import strings.StringDecoder

import android.app.Activity
import android.text.SpannableString
import android.view.View
import app.dialog2.EdgeToEdgeBottomSheet
import app.ui.actions.ScreenActionFunction
import app.settings.DispatchLambda
import app.storage.StorageUtils
import app.util5.ClickUtils
import androidx.core.content.res.ResourcesCompat
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.ui.util.CenteredImageSpan
import app.layout.measure.ProfileDialogBinding
import com.bumptech.glide.Glide

internal class AccountDialog(
    val activity: Activity,
) : EdgeToEdgeBottomSheet(activity, R.style.VideoCallGreetingBottomSheetDialogThemeNoFloating) {

    /**
     * Inflated on the first read of binding, which happens at the start of init.
     */
    val bindingLazy = lazy { ProfileDialogBinding.inflate(layoutInflater) }
    val binding: ProfileDialogBinding get() = bindingLazy.value

    init {
        setContentView(binding.root)

        // Setup progress and close button
        binding.progress.visibility = View.VISIBLE
        binding.closeButton.setOnClickListener { dismiss() }

        // Set user info
        val email = if (StorageUtils.isLoggedIn()) {
            StorageUtils.currentAuth()?.currentUser?.email
        } else {
            ""
        }
        // The !! throws if the drawable cannot be loaded.
        val iconDrawable = ResourcesCompat.getDrawable(
            activity.resources,
            R.drawable.ic_verify,
            null
        )!!

        val size = activity.resources.getDimensionPixelSize(R.dimen.kb_17)
        // Square bounds let the span take up space, and the size comes from a dimension resource.
        iconDrawable.setBounds(0, 0, size, size)

        // The trailing character carries the icon span
        val emailText = email + "  "
        val spannable = SpannableString(emailText)
        // Two spaces are appended so the icon covers only the last one, leaving one space as a
        // gap. For a 10-character email the text is 12 long and the span covers index 11 only.
        spannable.setSpan(CenteredImageSpan(iconDrawable), spannable.length - 1, spannable.length, 1)
        binding.emailText.text = spannable

        Glide.with(context)
            .load(StorageUtils.photoUrl())
            .placeholder(R.drawable.ic_user_default)
            .circleCrop()
            .into(binding.avatar)

        // Account display name, falling back to the first non-empty provider name
        var name: String? = ""
        if (StorageUtils.isLoggedIn()) {
            val auth = StorageUtils.currentAuth()
            var displayName: String? = null
            val user = auth?.currentUser
            if (user != null) {
                displayName = user.displayName
            }
            name = displayName
            // Provider names are tried in order only when the user's own display name is null or
            // empty. If none of them is non-empty, name keeps that null or empty value and the row
            // is hidden below.
            if (displayName.isNullOrEmpty() && auth != null) {
                val currentUser = auth.currentUser
                if (currentUser != null) {
                    for (info in currentUser.providerData) {
                        val providerName = info?.displayName ?: ""
                        if (providerName.isNotEmpty()) {
                            name = providerName
                            break
                        }
                    }
                }
            }
        }
        if (name.isNullOrEmpty()) {
            binding.nameText.visibility = View.GONE
        } else {
            binding.nameText.visibility = View.VISIBLE
            binding.nameText.text = name
        }

        // Setup actions
        ClickUtils.setThrottledClickListener(binding.signOutButton, 600L, DispatchLambda(this, 3))
        ClickUtils.setThrottledClickListener(binding.cancelButton, 600L, ScreenActionFunction(this, 3))

        // Runs after the values above so it overrides them, and it makes the name row visible even
        // if it was hidden.
        if (!StorageUtils.isLoggedIn()) {
            binding.resetAllViews()
        }

        setCanceledOnTouchOutside(true)
    }

    private fun ProfileDialogBinding.resetAllViews() {
        // Show the signed-out email and name texts
        emailText.text = StringDecoder.decode("", "")
        nameText.visibility = View.VISIBLE
        nameText.text = StringDecoder.decode("", "")
    }
}
