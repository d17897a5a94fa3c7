/*
 * Hosts three tab fragments (home, info, settings) under a bottom bar, together with a guide
 * overlay and an animated entry button. onCreate either creates the tabs and queues a
 * LoadRootsAction that shows the preset tab, or picks up the child fragments that already exist;
 * the selected tab survives recreation through the saved-state bundle. setupViews runs two
 * signature checks, attaches the display manager, wires view-model observers and click listeners,
 * and then fills the bar and selects presetTab. BottomTabListener shares tabs and selectedTab and
 * writes selectedTab after each switch.
 */
package app.settings

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import app.base.ScreenHolder
import app.base2.NavigationBaseActivity
import viewbinding.FragmentBindingDelegate
import views.ViewFinder
import app.databinding.IncludeGuideBinding
import app.databinding.MainFragmentBinding
import app.display.ScreenDisplayManager
import app.fragment.home.HomeViewModel
import app.ui.actions.ScreenActionFunction
import app.ui.actions.ScreenStateFunction
import signature.SignatureCheck as SecondaryIntegrity
import navigation.ScreenHolder as FragmentFinder
import app.navigation.LoadRootsAction
import app.prefs.GuidePreferences
import signature.SignatureCheck as PrimaryIntegrity
import app.ui.tab.TabView
import strings.StringDecoder
import app.util5.ClickUtils
import viewbind.LazyView
import viewbind.ViewInitializer
import viewbind.FragmentViewFinder
import bloodpressure.bloodpressureapp.bloodpressuretracker.views.bottomtab.BottomBar
import com.airbnb.lottie.LottieAnimationView
import com.android.module.framework.view.LottieViewWrapperView
import com.android.module.framework.view.TriangleView
import com.android.module.framework.view.roundview.DJRoundConstraintLayout
import java.util.Arrays
import java.util.Locale

class MainFragment : NavigationBaseActivity() {

    /**
     * Looks up every required view in a fixed order. id always names the view currently being
     * looked up, so the first missing one is the resource named in the thrown exception. Several
     * views are only checked for presence and are not stored in the binding.
     */
    val binding: MainFragmentBinding by FragmentBindingDelegate { fragment: Fragment ->
        val view = fragment.requireView()
        var id = R.id.fl_container
        val container = ViewFinder.find<FrameLayout>(R.id.fl_container, view)
        if (container != null) {
            id = R.id.bottomBar
            if (ViewFinder.find<BottomBar>(R.id.bottomBar, view) != null) {
                id = R.id.cl_bottom
                if (ViewFinder.find<ConstraintLayout>(R.id.cl_bottom, view) != null) {
                    id = R.id.fl_ai_entry
                    if (ViewFinder.find<FrameLayout>(R.id.fl_ai_entry, view) != null) {
                        id = R.id.group_guide_step2
                        val group = ViewFinder.find<Group>(R.id.group_guide_step2, view)
                        if (group != null) {
                            id = R.id.lottie_view
                            val lottieView = ViewFinder.find<LottieAnimationView>(R.id.lottie_view, view)
                            if (lottieView != null) {
                                id = R.id.v_mask_guide_step2
                                val maskView = ViewFinder.find<View>(R.id.v_mask_guide_step2, view)
                                if (maskView != null) {
                                    id = R.id.iv_guide_arrow
                                    if (ViewFinder.find<AppCompatImageView>(R.id.iv_guide_arrow, view) != null) {
                                        id = R.id.hand_anim_view
                                        val lottieWrapper = ViewFinder.find<LottieViewWrapperView>(R.id.hand_anim_view, view)
                                        if (lottieWrapper != null) {
                                            id = R.id.layout_guide
                                            val guideView = ViewFinder.find<View>(R.id.layout_guide, view)
                                            if (guideView != null) {
                                                val guide = IncludeGuideBinding.bind(guideView)
                                                id = R.id.cl_action
                                                if (ViewFinder.find<ConstraintLayout>(R.id.cl_action, view) != null) {
                                                    id = R.id.cl_action_bubble
                                                    if (ViewFinder.find<DJRoundConstraintLayout>(R.id.cl_action_bubble, view) != null) {
                                                        id = R.id.tv_action_desc
                                                        if (ViewFinder.find<AppCompatTextView>(R.id.tv_action_desc, view) != null) {
                                                            id = R.id.tv_action_title
                                                            val titleText = ViewFinder.find<AppCompatTextView>(R.id.tv_action_title, view)
                                                            if (titleText != null) {
                                                                id = R.id.action_view
                                                                val actionView = ViewFinder.find<View>(R.id.action_view, view)
                                                                if (actionView != null) {
                                                                    id = R.id.triangle_view
                                                                    if (ViewFinder.find<TriangleView>(R.id.triangle_view, view) != null) {
                                                                        val rootLayout = view as ConstraintLayout
                                                                        return@FragmentBindingDelegate MainFragmentBinding(
                                                                            container, group, lottieView, maskView,
                                                                            lottieWrapper, guide, titleText, actionView
                                                                        )
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's resource id.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException(StringDecoder.decode("", "") + resourceName)
    }
    val bottomBar: BottomBar by LazyView(ViewInitializer(FragmentViewFinder))
    /**
     * Scoped to the host activity, so other fragments of the same activity share this
     * HomeViewModel instance.
     */
    val viewModel: HomeViewModel by activityViewModels()
    /**
     * Index into tabs of the shown tab. It is restored in onCreate, written by BottomTabListener,
     * and saved in onSaveInstanceState.
     */
    var selectedTab: Int = 0
    /**
     * Three slots in bar order: home, info, settings. selectTab and BottomTabListener dereference
     * entries with !!.
     */
    lateinit var tabs: Array<NavigationBaseActivity?>

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        tabs = arrayOfNulls<NavigationBaseActivity>(3)
        // Starts from the launch arguments: null without arguments, and 0 when the key is absent,
        // since Bundle.getInt defaults to 0.
        var usePresetTab: Int? = arguments?.getInt(argTabKey)
        // A saved tab overrides the argument; the -1 default marks a bundle without that key.
        if (bundle != null) {
            val savedTab = bundle.getInt(savedTabKey, -1)
            if (savedTab != -1) {
                usePresetTab = savedTab
                selectedTab = savedTab
            }
        }
        // An existing HomeFragment child means the tabs were added earlier. In that case the
        // existing children are reused rather than new ones created.
        val homeFragment = FragmentFinder.find(childFragmentManager, HomeFragment::class.java)
        if (homeFragment == null) {
            tabs[0] = HomeFragment()
            tabs[1] = InfoFragment()
            tabs[2] = SettingsFragment()
            val showPosition = usePresetTab ?: 0
            val fragments = arrayOf<Fragment>(tabs[0]!!, tabs[1]!!, tabs[2]!!)
            val delegate = fragmentDelegate
            val transactions = delegate.transactionDelegate
            val fragmentManager = delegate.fragment.childFragmentManager
            // All three roots load in one queued action; with no argument and no saved tab,
            // showPosition is 0 and home is shown.
            transactions.enqueue(fragmentManager, LoadRootsAction(transactions, fragmentManager, fragments, showPosition))
        } else {
            tabs[0] = homeFragment
            tabs[1] = FragmentFinder.find(childFragmentManager, InfoFragment::class.java)
            tabs[2] = FragmentFinder.find(childFragmentManager, SettingsFragment::class.java)
        }
        // Kept for setupViews, which runs after the bar exists; for example, a saved tab 2 yields
        // presetTab 2.
        presetTab = usePresetTab ?: 0
    }

    // The tab the bar starts on: onCreate runs before the fragment has its view (and bar).
    private var presetTab = 0

    override fun onResume() {
        super.onResume()
        // The display manager is resumed with the context on every resume, not only the first.
        ScreenDisplayManager.instance.resume(requireContext())
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Read back under the same key in onCreate when the fragment is recreated.
        bundle.putInt(savedTabKey, selectedTab)
    }

    override fun logEvent(key: String, vararg args: Any) {
        if (key.equals(StringDecoder.decode("", ""))) {
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun initData() {
    }

    override fun setupViews() {
        val activity = getHostActivity()
        // Compares a slice of the read signature with the expected bytes; aborts on mismatch.
        try {
            // A fixed slice of 31 characters. A signature shorter than index 1813 makes substring
            // throw, which the catch below turns into an abort.
            val signature = PrimaryIntegrity.readSignature(activity).substring(1782, 1813)
            val bytes = signature.toByteArray()
            val expected = "".toByteArray()
            // On an even millisecond, only a random prefix is compared: indices 0 through end,
            // where end is below size/2. For a 31-byte slice that means end is 0 to 14.
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = PrimaryIntegrity.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        // 134217728 equals 0x8000000, so the xor below is zero only when the loop
                        // passed end without a mismatch. A mismatch leaves 16 and aborts.
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    PrimaryIntegrity.abort()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                PrimaryIntegrity.abort()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            PrimaryIntegrity.abort()
        }
        // Repeats the same check on another slice (505 to 536). Both integrity aliases import the
        // same signature.SignatureCheck class.
        try {
            val signature = SecondaryIntegrity.readSignature(activity).substring(505, 536)
            val bytes = signature.toByteArray()
            val expected = "".toByteArray()
            if (System.currentTimeMillis() % 2 == 0L) {
                val end = SecondaryIntegrity.random.nextInt(0, bytes.size / 2)
                var i = 0
                var result = 0
                while (true) {
                    if (i > end) {
                        result = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        result = 16
                        break
                    }
                    i++
                }
                if ((result xor 0x8000000) != 0) {
                    SecondaryIntegrity.abort()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SecondaryIntegrity.abort()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SecondaryIntegrity.abort()
        }

        val activityBottom = requireActivity()
        // The display manager is attached to the container only when the host activity is a
        // ScreenHolder.
        if (activityBottom is ScreenHolder) {
            ScreenDisplayManager.instance.attach(activityBottom, binding.container)
        }

        viewModel.screenAction.observe(this, Observer { ScreenActionFunction(this, 1).invoke(it) })

        binding.actionView.setOnClickListener(ActionViewClickListener())
        binding.titleText.text = resources.getString(R.string.main_guide_title, StringDecoder.decode("", ""))

        // The action entry is visible only until the guide is marked completed.
        if (!GuidePreferences.instance.isGuideCompleted()) {
            binding.actionView.visibility = View.VISIBLE
        } else {
            binding.actionView.visibility = View.GONE
        }

        viewModel.screenState.observe(this, Observer { ScreenStateFunction(this, 1).invoke(it) })

        // The guide button starts disabled; taps on its layout are throttled to a 600 ms interval.
        binding.layoutGuide.button.isEnabled = false
        ClickUtils.setThrottledClickListener(binding.layoutGuide.buttonLayout, 600L, GuideClickLambda(this, 0))

        // Items are added in tabs order, so bar positions 0, 1 and 2 map to the home, info and
        // settings tabs.
        val bar = bottomBar
        bar.addItem(
            TabView(
                getHostActivity(),
                R.drawable.ic_tab_home,
                R.drawable.ic_tab_home_selected,
                getString(R.string.tab_home).uppercase(Locale.ROOT)
            )
        )
        bar.addItem(
            TabView(
                getHostActivity(),
                R.drawable.ic_tab_info,
                R.drawable.ic_tab_info_selected,
                getString(R.string.tab_info).uppercase(Locale.ROOT)
            )
        )
        bar.addItem(
            TabView(
                getHostActivity(),
                R.drawable.ic_tab_settings,
                R.drawable.ic_tab_settings_selected,
                getString(R.string.tab_settings).uppercase(Locale.ROOT)
            )
        )
        // The initial item is set before the listener is attached, so this selection is not routed
        // through BottomTabListener.
        bar.setCurrentItem(presetTab)
        bottomBar.setOnTabSelectedListener(BottomTabListener(this))

        // Taps on the animated entry are throttled to a 600 ms interval.
        ClickUtils.setThrottledClickListener(binding.lottieView, 600L, DispatchLambda(this, 0))
    }

    override fun getPermissions(): Array<String> {
        return arrayOf(StringDecoder.decode("", ""))
    }

    /** Shows the AI doctor's entry (the animated button) again and restarts its animation. */
    fun refreshTorviMexEntry() {
        // Returns early when detached, because binding needs the fragment's view.
        if (!isAdded) return
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.playAnimation()
    }

    /**
     * Shows tabs[position], hides tabs[selectedTab] and moves the bar; selectedTab itself is not
     * changed here.
     */
    fun selectTab(position: Int) {
        if (!isAdded) return
        showHideFragment(tabs[position]!!, tabs[selectedTab]!!)
        bottomBar.setCurrentItem(position)
    }

    /**
     * Bundle keys: savedTabKey for the saved instance state, argTabKey for the launch arguments.
     */
    companion object {
        @JvmField
        val savedTabKey: String = StringDecoder.decode("", "")
        @JvmField
        val argTabKey: String = StringDecoder.decode("", "")
    }
}
