/*
 * Shows an account-and-sync row in a profile screen: bindStatus reads the sign-in flag from
 * StorageUtils, wires click handlers, loads the avatar with Glide and builds the name label, then
 * hands the sync phase to updateStatus. updateStatus turns a SyncStatus into a status text, an
 * optional leading icon and a spinning or still sync image, sharing one lazily built animator
 * across calls. startSignIn clears session and cache state, then either opens the account dialog
 * or starts a sign-in job through SignInState and shows a progress dialog stored there.
 */
package app.profile

import app.databinding.HealthCheckPrompt
import app.dispatch3.ClickListener
import app.startup.SyncWorkerStarter
import app.ui.util.CenteredImageSpan
import app.widget.BaseStatusView
import app.widget.StatusData

import android.animation.ObjectAnimator
import android.app.Activity
import android.app.ProgressDialog
import android.text.SpannableString
import android.view.Gravity
import android.view.LayoutInflater
import android.view.animation.LinearInterpolator

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.lg.sync.SyncStatus

import com.bumptech.glide.Glide

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.launch

import app.storage.StorageUtils
import app.login.SignInState
import app.login.SignInClient
import app.login.SignInJob
import app.login.LoginProvider

import strings.StringDecoder
import reporting.ErrorReporter
import app.session.SessionReset
import app.cache.CacheReset
import util.DpUtils
import locale.LocaleConfig
import locale.LocaleUtils
import app.util4.CalendarUtil
import app.util4.TimeUtil
import bloodpressure.bloodpressureapp.bloodpressuretracker.R

class AccountStatusView(activity: Activity) : BaseStatusView(activity, null, 0) {

    /**
     * Built on the first updateStatus call and tied to that call's image view; later calls reuse
     * it and only start or cancel it.
     */
    var spinAnimator: ObjectAnimator? = null

    init {
        // mContext must be set before init() runs, because init inflates the layout from it.
        mContext = activity
        init()
    }

    val activity: Activity = activity

    /**
     * Lazy, so bind(this) first runs when bindStatus touches the binding, after init has inflated
     * the layout into this view.
     */
    private val binding: HealthCheckPrompt by lazy { HealthCheckPrompt.bind(this) }

    override fun init() {
        LayoutInflater.from(mContext).inflate(R.layout.sync_status_widget, this)
        bindViews()
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun bindStatus(data: StatusData) {
        // The cast throws ClassCastException for any StatusData that is not a SyncWorkerStarter.
        val state = data as SyncWorkerStarter
        boundStatus = state

        val isSignedIn = StorageUtils.isLoggedIn()

        if (isSignedIn) {
            // 0 is View.VISIBLE; the signed-out branch uses 8, View.GONE, to hide the sync icon.
            binding.ivSyncIcon.setVisibility(0)
            binding.layoutAccount.setOnClickListener(ScreenHolder(state, this))
            binding.layoutSync.setOnClickListener(
                ClickListener(this, 1)
            )
            // Only the signed-in label gets the trailing arrow icon; a null syncError gives a
            // label of just spaces plus the arrow.
            binding.tvAccountName.text = buildLabel(state.syncError ?: "", true)
            val syncTag = state.syncTag
            // A non-empty syncTag loads the stored photo URL with syncRetryCount as placeholder;
            // otherwise syncRetryCount itself is loaded as the image.
            if (syncTag != null && syncTag.isNotEmpty()) {
                val url = StorageUtils.getPhotoUrl()
                Glide.with(activity).load(url).placeholder(state.syncRetryCount).dontAnimate().circleCrop().into(binding.ivAvatar)
            } else {
                Glide.with(activity).load(state.syncRetryCount).placeholder(state.syncRetryCount).dontAnimate().circleCrop().into(binding.ivAvatar)
            }
            updateStatus(binding.tvSyncStatus, binding.ivSyncIcon, state.syncStatus)
        } else {
            binding.ivSyncIcon.setVisibility(8)
            binding.layoutAccount.setOnClickListener(
                ClickListener(this, 1)
            )
            binding.layoutSync.setOnClickListener(
                ClickListener(this, 1)
            )

            Glide.with(activity).load(state.syncRetryCount).placeholder(state.syncRetryCount).dontAnimate().circleCrop().into(binding.ivAvatar)
            binding.tvAccountName.text = buildLabel(mContext.getString(R.string.account_sign_in), false)
            // A freshly built SyncStatus is passed, so the signed-out row shows whatever phase
            // that default carries, not the bound state's.
            updateStatus(binding.tvSyncStatus, binding.ivSyncIcon, SyncStatus())
        }
    }

    /**
     * Appends four spaces so the image span can replace the last one, leaving a gap between text
     * and arrow. With a 16 px dimension the arrow bounds are left 0, top 16/5 = 3, right and
     * bottom (16/1.5).toInt() = 10.
     */
    fun buildLabel(prefix: String, right: Boolean): SpannableString {
        val iconSize = resources.getDimensionPixelSize(R.dimen.dp16)
        val baseText = prefix + "    "
        val builder = SpannableString(baseText)
        if (right) {
            val arrowDrawable = ResourcesCompat.getDrawable(resources, R.drawable.swipe_right, null)
            arrowDrawable!!.setBounds(0, iconSize / 5, (iconSize / 1.5).toInt(), (iconSize / 1.5).toInt())
            builder.setSpan(
                CenteredImageSpan(arrowDrawable),
                builder.length - 1,
                builder.length,
                1
            )
        }
        return builder
    }

    fun startSignIn() {
        // The session and cache resets run before the sign-in check, so they happen on both paths.
        SessionReset.reset(activity)
        CacheReset.reset(activity)
        if (StorageUtils.isLoggedIn()) {
            AccountDialog(activity).show()
            return
        }

        // The callback, the new client and its credential are all placed in SignInState before the
        // job launches, so the job and the later dialog code read the same session.
        SignInState.callback = LoginResultCallback()
        val signInSession = SignInClient()
        SignInState.session = signInSession
        val job = SignInState.pendingCredential
        signInSession.getContext = activity
        signInSession.credential = job
        // The repository is created once and shared by later SignInClient instances.
        if (SignInClient.repository == null) {
            SignInClient.repository = S1.n_2(activity)
        }
        val token = activity.getString(R.string.server_client_id)
        val request = wa.b_2(token)
        val list = ArrayList<wa.b_2>()
        list.add(request)
        val signInRequest = S1.t_2(list.toList())
        signInSession.scope.value.launch(block = SignInJob(activity, signInRequest, signInSession, null))

        val activity2 = SignInState.session
        var provider: LoginProvider? = null
        // The session was assigned a few lines above, so the logged provider is GOOGLE here and
        // "null" only if the session has been cleared by then.
        if (activity2 != null) {
            provider = LoginProvider.GOOGLE
        }
        ErrorReporter.logEvent((SignInState.session?.getContext), "login_start", "$provider, ")

        val context = SignInState.session?.getContext ?: return
        // Any earlier progress dialog is dismissed first; an exception while dismissing is printed
        // and ignored so a new dialog is still shown.
        try {
            val dialog = SignInState.progressDialog
            if (dialog != null && dialog.isShowing) {
                SignInState.progressDialog?.dismiss()
                SignInState.progressDialog = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val newDialog = ProgressDialog(context, R.style.SignInProgressDialog)
        // Kept in SignInState.progressDialog, where the next call to this method finds and
        // dismisses it.
        SignInState.progressDialog = newDialog
        newDialog.setCancelable(true)
        newDialog.isIndeterminate = true
        newDialog.setMessage(context.getString(R.string.account_signing_in))
        newDialog.show()
    }

    fun updateStatus(textView: AppCompatTextView, imageView: AppCompatImageView, status: SyncStatus) {
        // repeatCount -1 is ValueAnimator.INFINITE, so the icon spins from 0 to 360 degrees once
        // per second until a phase cancels it.
        if (spinAnimator == null) {
            val animator = ObjectAnimator.ofFloat(imageView, StringDecoder.decode("", ""), 0.0f, 360.0f)
            spinAnimator = animator
            animator?.interpolator = LinearInterpolator()
            spinAnimator?.duration = 1000L
            spinAnimator?.repeatCount = -1
            spinAnimator?.addListener(SpinAnimatorListener(imageView))
        }

        // Phases map to text: 0 idle, 1 uploading with a 13 dp info icon that spins the image, 2
        // time of last sync, 3 error with an error image; any other value clears the text and
        // leaves icons unchanged.
        val phaseValue = status.status
        val label = when (phaseValue) {
            0 -> {
                val msg = activity.getString(R.string.idle)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                spinAnimator?.cancel()
                imageView.setImageResource(R.drawable.cl_runtask_btn_building)
                msg
            }
            1 -> {
                spinAnimator?.cancel()
                val msg = activity.getString(R.string.status_uploading)
                val drawable = ContextCompat.getDrawable(activity, R.drawable.ic_status_info)
                if (drawable != null) {
                    drawable.setBounds(
                        0, 0,
                        DpUtils.dp2px(activity, 13.0f),
                        DpUtils.dp2px(activity, 13.0f)
                    )
                    // In right-to-left layouts the info icon goes on the end side, so it still
                    // sits before the text as read.
                    if (LocaleUtils.isRtl(activity)) {
                        textView.setCompoundDrawables(null, null, drawable, null)
                    } else {
                        textView.setCompoundDrawables(drawable, null, null, null)
                    }
                }
                imageView.setImageResource(R.drawable.cl_runtask_btn_building)
                spinAnimator?.start()
                msg
            }
            2 -> {
                val time = status.time
                val currentTimeMillis = System.currentTimeMillis()
                // Times from today onward use one format; earlier times fall through to yesterday,
                // this week, this year and older, each checked against an earlier cutoff.
                val timeStr = if (time >= TimeUtil.startOfDay(currentTimeMillis)) {
                    SimpleDateFormat(StringDecoder.decode("", ""), LocaleConfig.appLocale).format(Date(time))
                } else {
                    val yesterday = Calendar.getInstance()
                    yesterday.timeInMillis = TimeUtil.startOfDay(currentTimeMillis)
                    // Field 7 is Calendar.DAY_OF_WEEK; adding -1 steps back one day, so this is
                    // midnight yesterday.
                    yesterday.add(7, -1)
                    if (time >= yesterday.timeInMillis) {
                        activity.getString(R.string.status_yesterday)
                    } else {
                        // Midnight at the start of the current week
                        val weekStart = Calendar.getInstance()
                        weekStart.timeInMillis = currentTimeMillis
                        // Sunday is 1 in Calendar.DAY_OF_WEEK, so on a Wednesday (4) the offset is
                        // -3 and the date moves back to Sunday before fields 11 to 14, hour to
                        // millisecond, are zeroed.
                        val offset = 1 - weekStart.get(7)
                        CalendarUtil.dayOffsetBase
                        weekStart.add(5, offset)
                        weekStart.set(11, 0)
                        weekStart.set(12, 0)
                        weekStart.set(13, 0)
                        weekStart.set(14, 0)
                        if (time >= weekStart.timeInMillis) {
                            SimpleDateFormat(StringDecoder.decode("", ""), LocaleConfig.appLocale).format(Date(time))
                        } else if (time >= TimeUtil.startOfYear(currentTimeMillis)) {
                            SimpleDateFormat(StringDecoder.decode("", ""), LocaleConfig.appLocale).format(Date(time))
                        } else {
                            SimpleDateFormat(StringDecoder.decode("", ""), LocaleConfig.appLocale).format(Date(time))
                        }
                    }
                }
                // The chosen time text is placed into the status_time_format string, and the
                // spinner is stopped.
                val msg = activity.getString(R.string.status_time_format, timeStr)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                spinAnimator?.cancel()
                imageView.setImageResource(R.drawable.cl_runtask_btn_building)
                msg
            }
            3 -> {
                val msg = activity.getString(R.string.status_error)
                textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                spinAnimator?.cancel()
                imageView.setImageResource(R.drawable.cl_emptyview_error)
                msg
            }
            else -> ""
        }

        textView.text = label
    }
}
