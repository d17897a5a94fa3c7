/*
 * Hosts the Compose measuring screen and drives a camera heart-rate monitor drawing to the
 * activity's TextureView. Each resume goes through restartCamera, which posts MeasureAgainUI,
 * stops any running preview and starts again if the TextureView already has a SurfaceTexture;
 * onStop stops the preview. The cameraRunning flag and the reused cameraHelper are the state
 * shared by these paths. The CameraCallbacks overrides have empty bodies.
 */
package com.android.module.hr.measure

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.util.Log
import android.view.TextureView
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.lifecycleScope
import camera.util.CameraCallbacks
import app.callbacks2.MeasureHelper
import app.heartrate2.CameraHeartRateMonitor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mvi.BaseActivity
import theme.AppTheme
import mvi.observeEffect

class DebugMeasureActivity : BaseActivity(),  CameraCallbacks {

    /**
     * Does nothing without a TextureView. The flag is set before the coroutine runs, so a second
     * call in between takes the refocus branch. A failure while creating or focusing clears the
     * flag, so a later call retries.
     */
    private fun startCamera(surfaceTexture: SurfaceTexture) {
        if (textureView == null) {
            return
        }
        if (!cameraRunning) {
            cameraRunning = true
            lifecycleScope.launch {
                try {
                    val helper = cameraHelper
                    // The monitor is built on the first start only; later starts keep it and just
                    // hand it the new SurfaceTexture.
                    if (helper == null) {
                        cameraHelper = CameraHeartRateMonitor(this@DebugMeasureActivity, surfaceTexture, this@DebugMeasureActivity)
                    } else {
                        helper.surfaceTexture = surfaceTexture
                    }
                    withContext(Dispatchers.IO) {
                        cameraHelper?.let { }
                    }
                    cameraHelper?.focus()
                } catch (e: Exception) {
                    e.printStackTrace()
                    cameraRunning = false
                }
            }

        } else {
            // 已经在运行了，尝试恢复
            lifecycleScope.launch {
                try {
                    cameraHelper?.focus()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stop errors are swallowed. The flag is cleared even when nothing was stopped, so the next
     * startCamera takes the full start path.
     */
    private fun stopCamera() {
        if (textureView != null && cameraRunning) {
            try {
                cameraHelper?.stopPreview()
            } catch (e: Exception) {

            }
        }
        cameraRunning = false
    }

    override fun onStart2() {
    }


    override fun onStop2() {
    }


    override fun setMirrored(mirrored: Boolean) {
    }

    override fun setZoom(zoom: Int) {
    }

    override fun onReady() {
    }
    override fun seekTo(position: Long) {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                SimpleTopScaffold {
                    LaunchedEffect(Unit) {
                        // Effects from the view model are only logged here.
                        observeEffect(getMainViewModel().effects) { effect ->
                            Log.d("DebugMeasureActivity", "onCreate:effect $effect")
                        }
                    }
                    MeasureDarkScreenUI(getMainViewModel())
                }
            }
        }
    }

    var textureView: TextureView? = null
    var cameraRunning = false
    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first, so the camera is restarted whenever the
        // activity returns to the foreground.
        restartCamera()
    }

    override fun onStop() {
        super.onStop()
        stopCamera()
    }

    private var cameraHelper: CameraHeartRateMonitor? = null

    val mainViewModel: MeasureViewModel by viewModels()
    val cameraViewModel: MeasureInitViewModel by viewModels()

    var measureHelper: MeasureHelper? = null
    @JvmName("mainViewModelOf")
    private fun getMainViewModel(): MeasureViewModel {
        return mainViewModel
    }

    private fun restartCamera() {
        getMainViewModel().handleEvent(MeasureEvent.MeasureAgainUI)
        stopCamera()
        cameraRunning = false
        // 重新启动
        if (textureView?.surfaceTexture != null) {
            startCamera(textureView!!.surfaceTexture!!)
        }
        getMainViewModel().handleEvent(MeasureEvent.MeasureAgainUI, )
    }


}
