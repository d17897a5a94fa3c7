/*
 * For kind 0, builds and shows a settings dialog for a DebugActivity; for other kinds, hands the
 * target to a single call on the matching object. The dialog path first tears down any dialog held
 * by SettingsPanel. It then inflates the layout, fills one group of rows from the current
 * DebugSettings flags, and binds the group to the container view. Finally it stores the new dialog
 * back on SettingsPanel and shows it. SettingsPanel holds the shared state, one dialog, context
 * and container at a time, so each new panel replaces the one before it.
 */
package app.ui.actions

import bloodpressure.bloodpressureapp.bloodpressuretracker.R
import app.alarm.DebugSettings
import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.setting.view.ContainerView
import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.DebugActivity
import com.inmobi.media.Fj
import com.inmobi.media.M0_2
import app.dialog.DismissDialogListener
import app.dialog.SettingsPanel
import functions.Supplier
import setting.GroupDescriptor
import setting.ToggleRowDescriptor
import setting.TextRowDescriptor
import strings.StringDecoder

class DialogOrAdAction(val target: Any, val kind: Int) : Supplier<Any?> {
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val panel = SettingsPanel
                val context = this.target as DebugActivity
                // The previous dialog is dismissed and the slot cleared first, so a second tap
                // replaces the panel instead of leaving two windows behind one SettingsPanel
                // reference.
                val oldDialog = SettingsPanel.dialog
                if (oldDialog != null) {
                    oldDialog.dismiss()
                }
                SettingsPanel.dialog = null
                SettingsPanel.context = context
                val builder = AlertDialog.Builder(context)
                val view = LayoutInflater.from(context).inflate(R.layout.dialog_debug_settings, null)
                context.resources
                // findViewById runs only on a non-null inflated view, and the close button, when
                // present, gets a DismissDialogListener as its click handler.
                val closeView: View? = if (view != null) view.findViewById<View>(R.id.debug_settings_close) else null
                if (closeView != null) {
                    closeView.setOnClickListener(DismissDialogListener())
                }
                val list = ArrayList<GroupDescriptor>()
                // The group draws both its top and bottom edge and receives one text row followed
                // by nine toggles. Each toggle carries its own numeric id, in the order 2, 1, 3 up
                // to 9, and starts checked or unchecked from the matching DebugSettings flag, so
                // the dialog opens showing the current values.
                val group = GroupDescriptor()
                group.showTop = true
                group.showBottom = true
                val titleItem = TextRowDescriptor(0)
                titleItem.text = StringDecoder.decode("", "")
                group.addItem(titleItem)
                val settings = DebugSettings
                val firstSwitch = ToggleRowDescriptor(2)
                firstSwitch.title = StringDecoder.decode("", "")
                firstSwitch.isChecked = settings.debugMockAdjust
                group.addItem(firstSwitch)
                val secondSwitch = ToggleRowDescriptor(1)
                secondSwitch.title = StringDecoder.decode("", "")
                secondSwitch.isChecked = settings.debugResumeOpenAdLimit20s
                group.addItem(secondSwitch)
                val thirdSwitch = ToggleRowDescriptor(3)
                thirdSwitch.title = StringDecoder.decode("", "")
                thirdSwitch.isChecked = settings.alwaysShowGuide
                group.addItem(thirdSwitch)
                val fourthSwitch = ToggleRowDescriptor(4)
                fourthSwitch.title = StringDecoder.decode("", "")
                fourthSwitch.isChecked = settings.debugRewardOpenLock
                group.addItem(fourthSwitch)
                val fifthSwitch = ToggleRowDescriptor(5)
                fifthSwitch.title = StringDecoder.decode("", "")
                fifthSwitch.isChecked = settings.debugRewardLoadFailed
                group.addItem(fifthSwitch)
                val sixthSwitch = ToggleRowDescriptor(6)
                sixthSwitch.title = StringDecoder.decode("", "")
                sixthSwitch.isChecked = settings.debugRewardFullLoadFailed
                group.addItem(sixthSwitch)
                val seventhSwitch = ToggleRowDescriptor(7)
                seventhSwitch.title = StringDecoder.decode("", "")
                seventhSwitch.isChecked = settings.debugLanguageALoadFailed
                group.addItem(seventhSwitch)
                val eighthSwitch = ToggleRowDescriptor(8)
                eighthSwitch.title = StringDecoder.decode("", "")
                eighthSwitch.isChecked = settings.debugLanguageBLoadFailed
                group.addItem(eighthSwitch)
                val ninthSwitch = ToggleRowDescriptor(9)
                ninthSwitch.title = StringDecoder.decode("", "")
                ninthSwitch.isChecked = settings.mockSplashALoadFailed
                group.addItem(ninthSwitch)
                list.add(group)
                val containerView: ContainerView? =
                    if (view != null) view.findViewById<ContainerView>(R.id.container_view) else null
                // The !! throws NullPointerException when the layout has no container_view. In
                // that case nothing after this line runs, and no dialog is created, stored or
                // shown.
                SettingsPanel.container = containerView!!
                containerView.setTitleColor(2131099706)
                SettingsPanel.container.setRightTextColor(2131099714)
                SettingsPanel.container.setDividerColor(2131099708)
                val container = SettingsPanel.container
                // The row list and the SettingsPanel object are assigned to the container before
                // its b() is called.
                container.b = list
                container.c = panel
                container.b()
                builder.setView(view)
                val dialog = builder.create()
                SettingsPanel.dialog = dialog
                if (dialog != null) {
                    val window = dialog.window
                    if (window != null) {
                        // With a transparent window background, only the inflated layout's own
                        // background shows behind the dialog content.
                        window.setBackgroundDrawableResource(android.R.color.transparent)
                    }
                }
                // The dialog is read back from SettingsPanel and shown only if it is non-null;
                // these checks guard the nullable platform types returned by create() and window.
                val shownDialog = SettingsPanel.dialog
                if (shownDialog != null) {
                    shownDialog.show()
                }
                return Unit
            }
            1 -> {
                // Kinds 1 and 2 return whatever Fj.o or M0_2.a return; any other kind, for example
                // 3, calls b() on the target cast to h0_2 and returns Unit.
                return Fj.o(this.target as Fj)
            }
            2 -> {
                return M0_2.a(this.target as M0_2)
            }
            else -> {
                (this.target as com.moloco.sdk.internal.publisher.h0_2).b()
                return Unit
            }
        }
    }
}
