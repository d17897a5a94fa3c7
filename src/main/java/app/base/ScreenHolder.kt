package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import animation.DefaultScreenAnimator
import animation.ScreenAnimator
import app.navigation.FragmentTransactions
import events.EventCenter

/**
 * Root of the app's activities: sets the layout from [getLayoutId] and runs the setup hooks that
 * the screens override, in this order: [onInitialize], [registerActivityResult], the layout,
 * [setupWindow], [initData], [initView], [initViews], [setupViews], [initialize], [initFragment],
 * [registerLockScreenReceiver]. Back goes through [handleBack]. While the screen exists it gets
 * the events named by [getPermissions] in [onEvent].
 */
abstract class ScreenHolder : AppCompatActivity(), EventCenter.Receiver {

    class ScreenDelegate(val activity: ScreenHolder) {
        val transactions = FragmentTransactions()
    }

    val screenDelegate by lazy { ScreenDelegate(this) }

    open fun getLayoutId(): Int = getLayoutResId()

    open fun getLayoutResId(): Int = 0

    open fun onInitialize() {}

    open fun registerActivityResult() {}

    open fun setupWindow() {}

    open fun initData(savedInstanceState: Bundle?) {
        initData()
    }

    open fun initData() {}

    open fun initView(savedInstanceState: Bundle?) {
        initView()
    }

    open fun initView() {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun initialize() {}

    open fun initFragment() {}

    open fun registerLockScreenReceiver() {}

    /** Names of the events that this screen receives in [onEvent]. */
    open fun getPermissions(): Array<String> = arrayOf()

    override fun onEvent(event: String, vararg args: Any?) {}

    /** Animations of the fragment transactions of this screen. */
    open fun getAnimationStyles(): ScreenAnimator = DefaultScreenAnimator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventCenter.instance.register(this, getPermissions())
        onInitialize()
        registerActivityResult()
        val layoutId = getLayoutId()
        if (layoutId != 0) {
            setContentView(layoutId)
        }
        setupWindow()
        initData(savedInstanceState)
        initView(savedInstanceState)
        initViews()
        setupViews()
        initialize()
        initFragment()
        registerLockScreenReceiver()
    }

    override fun onDestroy() {
        EventCenter.instance.unregister(this)
        super.onDestroy()
    }

    override fun onBackPressed() {
        handleBack()
    }

    open fun handleBack() {
        super.onBackPressed()
    }
}
