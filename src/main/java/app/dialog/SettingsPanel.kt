/*
 * Singleton listener for rows in a debug settings panel, holding the panel's context, container
 * view and dialog in static fields. onSettingToggled maps row ids 1 to 9 to one DebugSettings flag
 * each and sets that flag to the opposite of isCreate. It then writes the new value into the row's
 * ToggleRowDescriptor before handing the row back to the container. initializeAds acts only for id
 * 0, where it launches a coroutine task on a scope taken from an ads SDK component, passing a
 * MainThreadPoster listener.
 */
package app.dialog

import ads_mobile_sdk.fb0
import ads_mobile_sdk.gt0
import ads_mobile_sdk.pc1
import ads_mobile_sdk.sd3
import ads_mobile_sdk.uc1

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context

import androidx.appcompat.widget.setting.view.ContainerView

import app.alarm.DebugSettings

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import setting.SettingRowListener
import setting.ToggleRowDescriptor

@SuppressLint("StaticFieldLeak")
object SettingsPanel : SettingRowListener {
  lateinit var context: Context
  /**
   * Must be assigned before onSettingToggled runs, or reading it throws
   * UninitializedPropertyAccessException.
   */
  lateinit var container: ContainerView
  @JvmField
  var dialog: AlertDialog? = null

  override fun onSettingToggled(
    id: kotlin.Int,
    isCreate: kotlin.Boolean,
  ) {
    // Ids outside 1 to 9 fall through without any change.
    when (id) {
      1 -> {
        DebugSettings.debugResumeOpenAdLimit20s = !isCreate
        // The cast throws ClassCastException if the object returned for this id is not a
        // ToggleRowDescriptor.
        val row = container.a(id) as ToggleRowDescriptor
        val value =
          DebugSettings.debugResumeOpenAdLimit20s
        row.isChecked = value
        container.c(id, row)
      }

      2 -> {
        DebugSettings.debugMockAdjust = !isCreate
        val row = container.a(id) as ToggleRowDescriptor
        val value =
          DebugSettings.debugMockAdjust
        row.isChecked = value
        container.c(id, row)
      }

      3 -> {
        // Example: isCreate false sets alwaysShowGuide to true and checks its row; isCreate true
        // clears both.
        DebugSettings.alwaysShowGuide = !isCreate
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked = DebugSettings.alwaysShowGuide
        container.c(id, row)
      }

      4 -> {
        DebugSettings.debugRewardOpenLock = !isCreate
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugRewardOpenLock
        container.c(id, row)
      }

      5 -> {
        DebugSettings.debugRewardLoadFailed = !isCreate
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugRewardLoadFailed
        container.c(id, row)
      }

      6 -> {
        DebugSettings.debugRewardFullLoadFailed = !isCreate
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugRewardFullLoadFailed
        container.c(id, row)
      }

      7 -> {
        DebugSettings.debugLanguageALoadFailed = !isCreate
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugLanguageALoadFailed
        container.c(id, row)
      }

      8 -> {
        DebugSettings.debugLanguageBLoadFailed = !isCreate
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugLanguageBLoadFailed
        container.c(id, row)
      }

      9 -> {
        DebugSettings.mockSplashALoadFailed = !isCreate
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.mockSplashALoadFailed
        container.c(id, row)
      }
    }
  }

  override fun initializeAds(id: kotlin.Int) {
    if (id == 0) {
      val listener = MainThreadPoster()
      // Throws with the SDK's stopped message when gt0.b is set, before any component is fetched.
      if (gt0.b) {
        throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
      }
      val component =
        (gt0.a.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0).T2.get() as uc1
      val scope = component.b_4
      val task = pc1(component, listener, null)
      // launch returns without waiting for the task to finish.
      scope.launch(EmptyCoroutineContext, block = sd3(task, null) as suspend CoroutineScope.() -> kotlin.Unit)
    }
  }
}
