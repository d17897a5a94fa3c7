/*
 * Builds the settings screen and keeps its account row in step with sign-in and sync events.
 * setupViews checks the app signature and assembles a list of GroupDescriptor objects: an account
 * group only when Google Play services are available, then a settings group, a general group and a
 * version footer. It hands that list, with this object as callback, to containerView before
 * calling build(). Row taps and switches return through onSettingSelected and onSettingSwitched,
 * which both pass the row id to the lazily created SettingMenuHandler, while onEvent rewrites the
 * account row's SyncWorkerStarter fields and pushes them back through updateItem.
 */
package app.settings

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import androidx.appcompat.widget.setting.view.ContainerView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import views.ViewFinder
import reporting.ErrorReporter
import app.storage.StorageUtils
import analytics.AnalyticsHolder
import app.startup.SyncWorkerStarter
import app.base2.NavigationBaseActivity
import viewbinding.FragmentBindingDelegate
import app.check.AppValidator
import app.config.FeatureConfig
import app.databinding.FragmentSettingsBinding
import app.info.AppInfo
import androidx.lifecycle.MutableLiveData
import signature.SignatureCheck as SignatureChecker
import strings.StringDecoder
import app.notice.TopToast
import app.ui.actions.LanguageSetHandler
import app.upgrade.AppUpgradeViewModel
import app.util5.LocaleUtils
import bloodpressure.bloodpressureapp.bloodpressuretracker.utils.setting.SettingMenuHandler
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import setting.GroupDescriptor
import setting.ItemClickListener
import setting.NormalRowDescriptor
import setting.TextRowDescriptor
import profile.ProfileNavigator
import app.permission.NotificationPermissionHelper
import java.util.Arrays

class SettingsFragment() : NavigationBaseActivity(), ItemClickListener, ProfileNavigator {

    companion object {
    }

    /**
     * Assigned only in setupViews, so reading it before that throws
     * UninitializedPropertyAccessException; it refers to the same object placed in the descriptor
     * list.
     */
    lateinit var generalGroup: GroupDescriptor

    var job: Job? = null

    /**
     * Needs the fragment's view, since requireView throws without one. container_view is looked up
     * first, then scroll_view, and missingId follows whichever lookup is pending. For example, if
     * container_view is found but scroll_view is not, the exception message ends with the resource
     * name of scroll_view.
     */
    val binding: FragmentSettingsBinding by FragmentBindingDelegate { fragment: Fragment ->
        val view = fragment.requireView()
        // The root view must be a ConstraintLayout, or this cast throws before any lookup.
        val root = view as ConstraintLayout
        var missingId = R.id.container_view
        var result: FragmentSettingsBinding? = null
        val containerView = ViewFinder.findChildViewById<ContainerView>(R.id.container_view, view)
        if (containerView != null) {
            missingId = R.id.scroll_view
            val scrollView = ViewFinder.findChildViewById<ScrollView>(R.id.scroll_view, view)
            if (scrollView != null) {
                result = FragmentSettingsBinding.bind(root)
            }
        }
        result ?: throw NullPointerException(
            StringDecoder.decode("", "") + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Created on the first row click or switch, not when the fragment is built.
     */
    private val settingMenuHandler by lazy { SettingMenuHandler(this) }

    /**
     * Scoped to the host activity, so other fragments in the same activity share this instance.
     */
    val viewModel: AppUpgradeViewModel by activityViewModels()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        ErrorReporter.getInstance().d("onActivityResult: requestCode=$requestCode, resultCode=$resultCode, data=${data?.toUri(0)}")
        super.onActivityResult(requestCode, resultCode, data)
    }

    /** Set true when a change of the settings was saved; the page then shows a short note. */
    val savedStatus = MutableLiveData<Boolean?>()

    override fun observeData() {
        super.observeData()
        val handler = LanguageSetHandler(this, 1)
        // Each value posted to savedStatus, null included, goes to one LanguageSetHandler built
        // with this object; the observer follows this object's lifecycle.
        savedStatus.observe(this, Observer { handler(it) })
    }

    override fun getContentView(): View {
        val clRoot = binding.clRoot
        return clRoot
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }


    override fun getLayoutRes(): Int {
        return R.layout.fragment_settings
    }


    override fun initData() {
        AnalyticsHolder.instance.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }


    override fun setupViews() {
        val activity = requireHostActivity()
        // Compares the app signature and fails hard on a mismatch
        try {
            // A signature shorter than 1596 characters makes substring throw, which the catch
            // below treats as a failed check.
            val signature = SignatureChecker.getSignature(activity).substring(1565, 1596)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "".toByteArray(Charsets.UTF_8)
            // The parity of the current time picks either a random-length prefix comparison or a
            // full array comparison on each call.
            if (System.currentTimeMillis() % 2 == 0L) {
                // nextInt excludes its upper bound, and the loop compares indices 0 through limit
                // inclusive; with 31 bytes, limit falls in 0..14, so between 1 and 15 bytes are
                // checked.
                val limit = SignatureChecker.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result: Int
                while (true) {
                    if (i > limit) {
                        // 134217728 equals 0x8000000, so the xor below yields zero only on this
                        // path, after every compared byte matched.
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        // 16 xor 0x8000000 is nonzero, so a mismatch in the compared prefix
                        // reaches fail.
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception during the check, including an out-of-range substring, ends the same
            // way as a mismatch.
            SignatureChecker.fail()
        }
        AppValidator.verifyPackage(activity)
        val list = ArrayList<GroupDescriptor>()
        val availability = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            requireHostActivity(), GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        // A nonzero result means Play services are not ready: no account group is added, and the
        // scroll view gets top padding in its place.
        if (availability != 0) {
            binding.scrollView.setPadding(0, resources.getDimensionPixelSize(R.dimen.settings_top_padding), 0, 0)
        } else {
            // Some fields are assigned twice in this block; the later assignments win, leaving the
            // photo URL, the account label and the latest sync status.
            val accountItem = SyncWorkerStarter(R.id.settings_account_row)
            accountItem.syncTag = ""
            accountItem.syncRetryCount = R.drawable.ic_user_default
            accountItem.syncError = ""
            accountItem.syncStatus = StorageUtils.getSyncStatus()
            accountItem.syncTag = StorageUtils.getPhotoUrl()
            // The sign-in label stays unless the user is logged in; the email can then be null
            // when there is no current auth or user.
            var accountName: String? = getString(R.string.account_sign_in)
            if (StorageUtils.isLoggedIn()) {
                accountName = StorageUtils.currentAuth()?.currentUser?.email
            }
            accountItem.syncError = accountName
            accountItem.syncStatus = StorageUtils.getSyncStatus()
            val accountGroup = GroupDescriptor()
            accountGroup.showHeader = false
            accountGroup.dividerVisible = false
            accountGroup.listener = this
            accountGroup.backgroundColor = 2131100673
            accountGroup.addItem(accountItem)
            accountGroup.radius = 12
            list.add(accountGroup)
        }
        val dataGroup = GroupDescriptor()
        dataGroup.title = R.string.tab_settings
        dataGroup.radius = 12
        dataGroup.headerPaddingBottom = 5
        dataGroup.headerPaddingTop = 15
        dataGroup.showHeader = true
        dataGroup.headerColor = 2131100705
        dataGroup.headerHeight = 56
        dataGroup.headerTextSize = 18
        val row1 = NormalRowDescriptor(R.id.tv_remove_ads)
        row1.icon = 2131231263
        row1.title = R.string.settings_row_remove_ads
        dataGroup.addItem(row1)
        val row2 = NormalRowDescriptor(R.id.tv_privacy_policy)
        row2.icon = 2131231262
        row2.title = R.string.settings_row_privacy
        dataGroup.addItem(row2)
        val row3 = NormalRowDescriptor(R.id.tv_history)
        row3.icon = 2131231358
        row3.title = R.string.settings_row_reminders
        dataGroup.addItem(row3)
        val row4 = NormalRowDescriptor(R.id.tv_avatar)
        row4.icon = 2131231357
        row4.title = R.string.settings_row_profile
        // Only this row and the terms row get their own click lambda; both call onSettingSelected
        // with the row id, the same path the handler uses for other selections.
        row4.clickListener = { _: View -> onSettingSelected(row4.id) }
        dataGroup.addItem(row4)
        dataGroup.backgroundColor = 2131099828
        dataGroup.radius = 12
        list.add(dataGroup)
        val group = GroupDescriptor()
        group.title = R.string.settings_group_general
        group.radius = 12
        group.headerPaddingBottom = 5
        group.headerPaddingTop = 15
        group.showHeader = true
        group.headerColor = 2131100705
        group.headerHeight = 56
        group.headerTextSize = 18
        // The rate row is left out when the feature is hidden, so the general group holds five or
        // six rows.
        if (!FeatureConfig.isFeatureHidden()) {
            val optionalRow = NormalRowDescriptor(R.id.tv_rate)
            optionalRow.icon = 2131231360
            optionalRow.title = R.string.settings_row_rate
            group.addItem(optionalRow)
        }
        val row5 = NormalRowDescriptor(R.id.tv_terms_of_use)
        row5.icon = 2131231361
        row5.title = R.string.settings_row_terms
        row5.clickListener = { _: View -> onSettingSelected(row5.id) }
        group.addItem(row5)
        val row6 = NormalRowDescriptor(R.id.tv_feedback)
        row6.icon = 2131231356
        row6.title = R.string.settings_row_feedback
        group.addItem(row6)
        val row7 = NormalRowDescriptor(R.id.tv_language)
        row7.icon = 2131231359
        row7.title = R.string.settings_row_language
        group.addItem(row7)
        val row8 = NormalRowDescriptor(R.id.settings_extra_row)
        row8.icon = 2131231576
        row8.title = R.string.terms_of_use_title
        // The last row of the group has its divider turned off.
        row8.showDivider = false
        group.addItem(row8)
        group.backgroundColor = 2131099828
        // The stored reference is the same object, so the radius set just after it also applies
        // through generalGroup.
        generalGroup = group
        group.radius = 12
        list.add(group)
        val footerGroup = GroupDescriptor()
        footerGroup.backgroundColor = 2131100673
        val versionRow = TextRowDescriptor(R.id.tv_version)
        // The version text is built as decoded prefix, versionName, a space, then the localized
        // suffix.
        versionRow.text = StringDecoder.decode("", "") + AppInfo.versionName(requireHostActivity()) + " " +
            requireHostActivity().getString(R.string.settings_version_suffix)
        versionRow.textColor = 2131100022
        footerGroup.addItem(versionRow)
        footerGroup.topMargin = 40
        footerGroup.gravity = 17
        footerGroup.typeface = ResourcesCompat.getFont(requireHostActivity(), R.font.montserrat_regular)
        list.add(footerGroup)
        val container = binding.containerView
        container.descriptors = list
        // This object receives the container's item callbacks, so onSettingSelected and
        // onSettingSwitched are called from here.
        container.callback = this
        binding.containerView.setItemHeight(60)
        binding.containerView.setItemPadding(20)
        // The wider 60 margin sits on the left in left-to-right locales and on the right in
        // right-to-left ones, with 10 on the other side.
        if (LocaleUtils.isRtlLocale()) {
            binding.containerView.setDividerMarginLeft(10)
            binding.containerView.setDividerMarginRight(60)
        } else {
            binding.containerView.setDividerMarginLeft(60)
            binding.containerView.setDividerMarginRight(10)
        }
        binding.containerView.setHeaderSize(17)
        binding.containerView.setHeaderColor(2131100709)
        binding.containerView.setTitleColor(R.color.text_title_dark)
        binding.containerView.setDividerColor(2131100574)
        val headerTypeface = ResourcesCompat.getFont(requireHostActivity(), R.font.montserrat_regular)
        binding.containerView.setHeaderStyle(headerTypeface)
        // The bold typeface serves both the right-hand text and row titles, while headers use the
        // regular one loaded just above.
        val titleTypeface = ResourcesCompat.getFont(requireHostActivity(), R.font.montserrat_bold)
        binding.containerView.setRightTextStyle(titleTypeface)
        binding.containerView.setTitleStyle(titleTypeface)
        binding.containerView.setTitleSize(19)
        // All descriptors, the callback and the styling are set before build() runs.
        binding.containerView.build()
        // The load runs in lifecycleScope, so it is cancelled when this lifecycle is destroyed.
        lifecycleScope.launch {
            SettingsLoadCoroutine(this@SettingsFragment).load()
        }
    }

    fun updateItem(item: SyncWorkerStarter) {
        // Skipped when the fragment is not attached, since binding goes through requireView.
        if (!isAdded) {
            return
        }
        binding.containerView.updateDescriptor(R.id.settings_account_row, item)
    }

    override fun onSettingSwitched(itemId: Int, checked: Boolean) {
        // The checked state is not passed on; a switch is handled exactly like a tap on the same
        // row id.
        settingMenuHandler.handleMenuItem(requireActivity(), itemId)
    }

    override fun requestReminderPermission() {
        NotificationPermissionHelper.requestWithFallback(requireActivity())
    }

    override fun onSettingSelected(itemId: Int) {
        settingMenuHandler.handleMenuItem(requireActivity(), itemId)
    }

    /**
     * Returns early when the fragment is detached or Play services are unavailable. In the second
     * case setupViews never created the account row, so there is nothing to update.
     */
    override fun onEvent(action: String, vararg args: Any?) {
        if (!isAdded) {
            return
        }
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val context = requireHostActivity()
        val result = googleApiAvailability.isGooglePlayServicesAvailable(
            context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        )
        if (result != 0) {
            return
        }
        // The when compares the action with three decoded keys in order, and the first match wins.
        when (action) {
            StringDecoder.decode("", "") -> {
                // The first action expects a Boolean at args[0]; an empty args array or another
                // type throws here.
                val isSuccess = args[0] as Boolean

                if (isSuccess) {
                    val activity = requireHostActivity()
                    val view = requireHostActivity().window.decorView as ViewGroup
                    TopToast.show(activity, view, getString(R.string.account_sign_in_done), R.drawable.ic_toast_done, true)

                    // Casting to a nullable type lets a missing account row fall through silently.
                    val settingsItem = binding.containerView.findDescriptor(R.id.settings_account_row) as SyncWorkerStarter?

                    if (settingsItem != null) {
                        settingsItem.syncTag = StorageUtils.getPhotoUrl()
                        settingsItem.syncRetryCount = R.drawable.ic_user_default
                        // When the user is logged out the label becomes an empty string rather
                        // than the sign-in text.
                        settingsItem.syncError = if (StorageUtils.isLoggedIn()) StorageUtils.currentAuth()?.currentUser?.email else ""
                        settingsItem.syncStatus = StorageUtils.getSyncStatus()

                        updateItem(settingsItem)
                        // A sync starts only after a successful sign-in, and only if the account
                        // row was found and refreshed.
                        SyncWorkerStarter.startSync(requireHostActivity())
                    }
                } else {
                    val activity = requireHostActivity()
                    val view = requireHostActivity().window.decorView as ViewGroup
                    val message = resources.getString(R.string.account_sign_in_failed, "")

                    TopToast.show(activity, view, message, R.drawable.ic_toast_failed, false)
                }
            }
            StringDecoder.decode("", "") -> {
                val backupRestoreData = binding.containerView.findDescriptor(R.id.settings_account_row) as SyncWorkerStarter?

                if (backupRestoreData != null) {
                    // Clearing the photo tag and restoring the sign-in label returns the row to
                    // its signed-out look.
                    backupRestoreData.syncTag = null
                    backupRestoreData.syncError = getString(R.string.account_sign_in)
                    backupRestoreData.syncStatus = StorageUtils.getSyncStatus()
                    updateItem(backupRestoreData)
                }
            }
            StringDecoder.decode("", "") -> {
                // Runs only while a user is logged in and the fragment is still attached.
                if (StorageUtils.isLoggedIn() && isAdded) {
                    val backupRestoreData = binding.containerView.findDescriptor(R.id.settings_account_row) as SyncWorkerStarter?

                    if (backupRestoreData != null) {
                        backupRestoreData.syncStatus = StorageUtils.getSyncStatus()

                        // Status 2 shows a success toast and status 3 a failure toast; any other
                        // status refreshes the row without a toast.
                        if (backupRestoreData.syncStatus.status == 2) {
                            val activity = requireHostActivity()
                            val view = requireHostActivity().window.decorView as ViewGroup
                            TopToast.show(activity, view, getString(2131887131), R.drawable.ic_toast_done, false)

                        } else if (backupRestoreData.syncStatus.status == 3) {
                            val activity = requireHostActivity()
                            val view = requireHostActivity().window.decorView as ViewGroup
                            TopToast.show(activity, view, getString(2131887129), R.drawable.ic_toast_failed, false)
                        }
                        // The row is refreshed for every status, not only for the two that show a
                        // toast.
                        updateItem(backupRestoreData)
                    }
                }
            }
        }
    }

}
