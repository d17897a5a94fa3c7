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
  lateinit var container: ContainerView
  var dialog: AlertDialog? = null

  override fun onSettingToggled(
    id: kotlin.Int,
    isCreate: kotlin.Boolean,
  ) {
    when (id) {
      1 -> {
        DebugSettings.debugResumeOpenAdLimit20sSetting.setValue(
          DebugSettings,
          DebugSettings.properties[33],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        val value =
          DebugSettings.debugResumeOpenAdLimit20sSetting.getValue(
            DebugSettings,
            DebugSettings.properties[33],
          )
        row.isChecked = value
        container.c(id, row)
      }

      2 -> {
        DebugSettings.debugMockAdjustSetting.setValue(
          DebugSettings,
          DebugSettings.properties[15],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        val value =
          DebugSettings.debugMockAdjustSetting.getValue(
            DebugSettings,
            DebugSettings.properties[15],
          )
        row.isChecked = value
        container.c(id, row)
      }

      3 -> {
        DebugSettings.alwaysShowGuideSetting.setValue(
          DebugSettings,
          DebugSettings.properties[1],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked = DebugSettings.isAlwaysShowGuide()
        container.c(id, row)
      }

      4 -> {
        DebugSettings.debugRewardOpenLockSetting.setValue(
          DebugSettings,
          DebugSettings.properties[2],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugRewardOpenLockSetting.getValue(
            DebugSettings,
            DebugSettings.properties[2],
          )
        container.c(id, row)
      }

      5 -> {
        DebugSettings.debugRewardLoadFailedSetting.setValue(
          DebugSettings,
          DebugSettings.properties[3],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugRewardLoadFailedSetting.getValue(
            DebugSettings,
            DebugSettings.properties[3],
          )
        container.c(id, row)
      }

      6 -> {
        DebugSettings.debugRewardFullLoadFailedSetting.setValue(
          DebugSettings,
          DebugSettings.properties[4],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugRewardFullLoadFailedSetting.getValue(
            DebugSettings,
            DebugSettings.properties[4],
          )
        container.c(id, row)
      }

      7 -> {
        DebugSettings.debugLanguageALoadFailedSetting.setValue(
          DebugSettings,
          DebugSettings.properties[5],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugLanguageALoadFailedSetting.getValue(
            DebugSettings,
            DebugSettings.properties[5],
          )
        container.c(id, row)
      }

      8 -> {
        DebugSettings.debugLanguageBLoadFailedSetting.setValue(
          DebugSettings,
          DebugSettings.properties[6],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.debugLanguageBLoadFailedSetting.getValue(
            DebugSettings,
            DebugSettings.properties[6],
          )
        container.c(id, row)
      }

      9 -> {
        DebugSettings.mockSplashALoadFailedSetting.setValue(
          DebugSettings,
          DebugSettings.properties[23],
          !isCreate,
        )
        val row = container.a(id) as ToggleRowDescriptor
        row.isChecked =
          DebugSettings.mockSplashALoadFailedSetting.getValue(
            DebugSettings,
            DebugSettings.properties[23],
          )
        container.c(id, row)
      }
    }
  }

  override fun initializeAds(id: kotlin.Int) {
    if (id == 0) {
      val listener = MainThreadPoster()
      if (gt0.b) {
        throw IllegalStateException("The Google Mobile Ads SDK is stopped. Please call MobileAds.initialize again.")
      }
      val component =
        (gt0.a.a("MobileAds.initialize must be called before using the Google Mobile Ads SDK.") as fb0).T2.get() as uc1
      val scope = component.b_4
      val task = pc1(component, listener, null)
      scope.launch(EmptyCoroutineContext, block = sd3(task, null) as suspend CoroutineScope.() -> kotlin.Unit)
    }
  }
}
