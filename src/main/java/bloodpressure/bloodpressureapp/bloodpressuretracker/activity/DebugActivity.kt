/*
 * Builds a debug screen: when initView runs, two signature checks go first, then a RecyclerView is
 * filled with a fixed list of rows. The rows read and edit stored preferences, recreate or close
 * the screen, open MainActivity, and call helper actions. The list is assembled once from
 * DebugItem titles, action rows with click lambdas, input rows tied to PrefsHelper properties and
 * switch rows with a getter and setter pair, then handed to DebugAdapter with one layout per row
 * type. The label arrays used by the choice dialogs are fields, so they exist before any row is
 * tapped. onDestroy clears a dialog reference shared through SettingsPanel.
 */
package bloodpressure.bloodpressureapp.bloodpressuretracker.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.debug.DebugAdapter
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.debug.DebugItem
import by.kirich1409.viewbindingdelegate.viewBinding
import databinding.ActivityDebugBinding
import app.dialog.SettingsPanel
import androidx.lifecycle.lifecycleScope
import app.alarm.AppDataPrefs
import app.ui.actions.ClickInvoker
import app.ui.actions.CompositeThunk
import app.ui.actions.DebugActionDispatcher
import app.ui.actions.DebugFeedbackHandler
import app.ui.actions.DebugInvoker
import app.ui.actions.DebugPrefThunk
import app.ui.actions.DebugSupplier
import app.ui.actions.DialogBindingThunk
import app.ui.actions.DialogOrAdAction
import app.ui.actions.DialogUrlDispatcher
import app.ui.actions.DialogViewThunk
import app.ui.actions.ItemClickHandler
import app.ui.actions.PrefWriteHandler
import app.ui.actions.ThunkAction
import app.ui.actions.ToastInvoker
import app.ui.actions.ValueSupplier
import app.ui.actions.ValueSupplier2
import app.ui.actions.deleteAllRecordCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import signature.SignatureCheck as ManifestCheck
import prefs.PrefsHelper
import signature.SignatureCheck
import strings.StringDecoder

/**
 * Debug menu activity; the base class drives setup through getLayoutId, getContentView and
 * initView, and every row and action is wired inside initView.
 */
class DebugActivity : BaseActivity() {

    /**
     * Hands the base class the contentLayout view from the binding, so the binding must already
     * resolve when this is called.
     */
    override fun getContentView(): View? = binding.contentLayout

    /**
     * The viewBinding delegate binds ActivityDebugBinding to the activity's content view on first
     * access, so it only works after the layout from getLayoutId has been set.
     */
    val binding by viewBinding(ActivityDebugBinding::bind)

    /**
     * Layout that the binding above is bound against; it has to contain contentLayout, button and
     * recyclerView.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_debug
    }

    override fun initView() {
        // Integrity check: a mismatch ends in SignatureCheck.fail()
        try {
            // Keeps characters 64 up to 95, exclusive, which is 31 characters; a shorter string
            // makes substring throw, and the catch below turns that into fail().
            val sig = SignatureCheck.readSignature(this)
                .substring(64, 95)
            val b1 = sig.toByteArray(Charsets.UTF_8)
            val b2 = "".toByteArray(Charsets.UTF_8)
            // The parity of the current millisecond picks the path: an even time runs the partial
            // byte loop, an odd time compares the whole arrays with contentEquals.
            val random2 = System.currentTimeMillis()
            if (random2 % 2L == 0L) {
                // Compare only a random prefix on this path
                val x = SignatureCheck.random.nextInt(0, b1.size / 2)
                // result keeps its start value only while no compared byte differs; the first
                // mismatch sets it to 16 and stops the loop. The range 0..x is inclusive, so x = 3
                // compares indexes 0 to 3.
                var result = 0x8000000
                for (i in 0..x) {
                    if (b1[i] != b2[i]) {
                        result = 16
                        break
                    }
                }
                // XOR with the start value gives zero only when result was never changed, so
                // fail() runs only after a mismatch; with result = 16 the XOR is nonzero.
                if ((result xor 0x8000000) != 0) {
                    SignatureCheck.fail()
                }
            } else if (!b2.contentEquals(b1)) {
                SignatureCheck.fail()
            }
        } catch (e: Exception) {
            // Any exception here, including an out-of-range substring or index, is treated as a
            // failed check.
            e.printStackTrace()
            SignatureCheck.fail()
        }

        // Same check against the manifest data
        try {
            // ManifestCheck is an import alias of the same SignatureCheck object, so this is the
            // same readSignature call; only the range differs, characters 2516 up to 2547, again
            // 31, which needs a string of at least 2547 characters.
            val sig = ManifestCheck.readSignature(this)
                .substring(2516, 2547)
            val b1 = sig.toByteArray(Charsets.UTF_8)
            val b2 = "".toByteArray(Charsets.UTF_8)
            val random2 = System.currentTimeMillis()
            // A fresh clock read decides the path again, so the two blocks can take different
            // branches in one run.
            if (random2 % 2L == 0L) {
                val x = ManifestCheck.random.nextInt(0, b1.size / 2)
                var result = 0x8000000
                for (i in 0..x) {
                    if (b1[i] != b2[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    ManifestCheck.fail()
                }
            } else if (!b2.contentEquals(b1)) {
                ManifestCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ManifestCheck.fail()
        }
        // Opens MainActivity and finishes this screen so that Back does not return to the debug
        // menu.
        binding.button.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        // Rows appear in exactly the order they are added; TitleItem entries act as section
        // headers for the rows that follow.
        val list = buildList<DebugItem> {

            add(
                DebugItem.TitleItem(
                    title = StringDecoder.decode("", "")
                )
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    // Closes the debug screen; the activity below it on the back stack shows
                    // again.
                    finish()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    // Uses debugLabelsA as the visible labels and debugLabelsB as the matching
                    // values, with the first value as the default, so the first option starts
                    // checked.
                    showChoiceDialog(
                        StringDecoder.decode("", ""),
                        debugLabelsA,
                        debugLabelsB,
                        debugLabelsB[0],
                        {

                        },
                        {

                        }
                    )
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    // Same dialog with the three-entry pair debugLabelsC and debugLabelsD; each
                    // label index must line up with its value index.
                    showChoiceDialog(
                        StringDecoder.decode("", ""),
                        debugLabelsC,
                        debugLabelsD,
                        debugLabelsD[0],
                        {

                        },
                        {

                        }
                    )
                }
            )

            add(
                DebugItem.TitleItem(
                    title = StringDecoder.decode("", "")
                )
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    // recreate() rebuilds the activity, so initView runs again and the whole list
                    // is rebuilt from current preference values.
                    recreate()
                }
            )

            // fromProperty is given a property reference, so the row reads and writes
            // PrefsHelper.rateLaterPositiveClicked through that reference.
            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::rateLaterPositiveClicked
                )
            )

            // Each switch row asks valueProvider for its state and writes the new state back to
            // the same PrefsHelper property in onToggle, so the row and the stored value stay in
            // step.
            add(
                DebugItem.SwitchItem(
                    title = StringDecoder.decode("", ""),
                    valueProvider = {
                        PrefsHelper.isFirstLaunch
                    },
                    onToggle = {
                        PrefsHelper.isFirstLaunch = it
                    }
                )
            )

            add(
                DebugItem.SwitchItem(
                    title = StringDecoder.decode("", ""),
                    valueProvider = {
                        PrefsHelper.isComposeOn
                    },
                    onToggle = {
                        PrefsHelper.isComposeOn = it
                    }
                )
            )

            add(
                DebugItem.SwitchItem(
                    title = StringDecoder.decode("", ""),
                    valueProvider = {
                        PrefsHelper.isCancelTrialEnabled
                    },
                    onToggle = {
                        PrefsHelper.isCancelTrialEnabled = it
                    }
                )
            )

            add(
                DebugItem.SwitchItem(
                    title = StringDecoder.decode("", ""),
                    valueProvider = {
                        PrefsHelper.isBarVisible
                    },
                    onToggle = {
                        PrefsHelper.isBarVisible = it
                    }
                )
            )

            add(
                DebugItem.TitleItem(
                    title = StringDecoder.decode("", "")
                )
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    // Starts MainActivity without finishing, so this screen stays on the back
                    // stack, unlike the row further down that also calls finish().
                    startActivity(Intent(this@DebugActivity, MainActivity::class.java))
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    recreate()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    finish()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    startActivity(Intent(this@DebugActivity, MainActivity::class.java))
                    finish()
                }
            )

            add(
                DebugItem.InputItem(
                    title = StringDecoder.decode("", ""),
                    valueProvider = { "" },
                    onChange = {}
                )
            )

            add(
                DebugItem.TitleItem(
                    title = StringDecoder.decode("", "")
                )
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    recreate()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    startActivity(Intent(this@DebugActivity, MainActivity::class.java))
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    finish()
                }
            )

            add(
                DebugItem.TitleItem(
                    title = StringDecoder.decode("", "")
                )
            )

            // Input rows built this way edit the named PrefsHelper property directly; measureFail,
            // sessionCount and the rows below follow the same pattern.
            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::measureFail
                )
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::sessionCount
                )
            )

            add(
                DebugItem.SwitchItem(
                    title = StringDecoder.decode("", ""),
                    valueProvider = {
                        PrefsHelper.isReminderEnabled
                    },
                    onToggle = {
                        PrefsHelper.isReminderEnabled = it
                    }
                )
            )

            add(
                DebugItem.TitleItem(
                    title = StringDecoder.decode("", "")
                )
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::versionCode
                )
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::testData
                )
            )

            add(
                DebugItem.TitleItem(
                    title = StringDecoder.decode("", "")
                )
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    recreate()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    startActivity(Intent(this@DebugActivity, MainActivity::class.java))
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    finish()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    recreate()
                }
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::installTime
                )
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::lastOpenTime
                )
            )

            add(
                DebugItem.TitleItem(
                    title = StringDecoder.decode("", "")
                )
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::lastRateTime
                )
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::lastReminderTime
                )
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::recordCount
                )
            )

            add(
                DebugItem.InputItem.fromProperty(
                    StringDecoder.decode("", ""),
                    PrefsHelper::launchCount
                )
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    finish()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    // Each of these rows builds a new helper with this activity and 0, then calls
                    // it at once through its invoke operator, so a fresh instance is made on every
                    // tap.
                    ValueSupplier(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    // Runs the deletion on the IO dispatcher inside lifecycleScope, which cancels
                    // the coroutine if the activity is destroyed before it finishes.
                    lifecycleScope.launch(Dispatchers.IO) { deleteAllRecordCoroutine() }
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    CompositeThunk(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    ToastInvoker(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    DebugInvoker(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    DebugSupplier(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    DialogUrlDispatcher(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    DebugActionDispatcher(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    DialogOrAdAction(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    DialogBindingThunk(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    DialogViewThunk(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    ClickInvoker(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    ThunkAction(this@DebugActivity, 0)()
                }
            )

            add(
                DebugItem.ActionItem(
                    title = StringDecoder.decode("", "")
                ) {
                    ValueSupplier2(this@DebugActivity, 0)()
                }
            )

            // The value from DebugPrefThunk is cast to String, so a result of any other type
            // throws ClassCastException when the row reads it; edits are forwarded to
            // DebugFeedbackHandler.
            add(
                DebugItem.InputItem(
                    title = StringDecoder.decode("", ""),
                    valueProvider = { DebugPrefThunk(this@DebugActivity, 0)() as String },
                    onChange = { DebugFeedbackHandler(this@DebugActivity, 0)(it) }
                )
            )

            // The state is read from AppDataPrefs.debugPermanentLowStyle but written through
            // PrefWriteHandler, so reading and writing go through two different objects.
            add(
                DebugItem.SwitchItem(
                    title = StringDecoder.decode("", ""),
                    valueProvider = {
                        AppDataPrefs.debugPermanentLowStyle
                    },
                    onToggle = {
                        PrefWriteHandler()(it)
                    }
                )
            )
        }

        // Registers one row layout under each type key from 0 to 3 before the adapter is attached
        // to the RecyclerView.
        val adapter = DebugAdapter(list)
            .apply {
                addItemType(0, R.layout.item_main_setting)
                addItemType(1, R.layout.item_debug_menu)
                addItemType(2, R.layout.item_debug_menu_switch)
                addItemType(3, R.layout.item_debug_menu_input)
            }
        // A LinearLayoutManager lays the rows out in one vertical list, in the order they were
        // added.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    /**
     * Property initialisers run when the activity is constructed, before initView, so these labels
     * are ready even though they are declared after it. Paired with debugLabelsB by index.
     */
    val debugLabelsA: Array<String> = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    /**
     * Values for the first choice dialog; it has four entries like debugLabelsA, and its first
     * entry is used as the default.
     */
    val debugLabelsB: Array<String> = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    /**
     * Labels for the second choice dialog, paired by index with debugLabelsD; both hold three
     * entries.
     */
    val debugLabelsC: Array<String> = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    /**
     * Values for the second choice dialog; entry 0 is passed as the default.
     */
    val debugLabelsD: Array<String> = arrayOf(
        StringDecoder.decode("", ""),
        StringDecoder.decode("", ""),
        StringDecoder.decode("", "")
    )

    /**
     * Shows a single-choice AlertDialog where optionLabels are displayed and choice holds the
     * value for each position; the two arrays are meant to share indexes.
     */
    fun showChoiceDialog(
        title: String,
        optionLabels: Array<String>,
        choice: Array<String>,
        defaultInput: String,
        callback: (String) -> Unit,
        cancelHandler: () -> Unit
    ) {
        // Finds the default's position among the values; when it is absent indexOf returns -1,
        // which is clamped to 0 so the first option is checked.
        var selected: Int = choice.indexOf(defaultInput)
        if (selected < 0) {
            selected = 0
        }

        // A new dialog is built and shown on every call and not stored anywhere, so onDestroy does
        // not dismiss it; clicks go to ItemClickHandler with the callback, values and cancel
        // handler.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setSingleChoiceItems(
                optionLabels, selected, ItemClickHandler(callback, choice, cancelHandler)
            )
            .create()
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // SettingsPanel.dialog is a shared field; it is dismissed if present and then cleared, so
        // it no longer refers to a dialog after this screen is gone.
        SettingsPanel.dialog?.dismiss()
        SettingsPanel.dialog = null
    }
}
