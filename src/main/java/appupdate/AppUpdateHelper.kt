/*
 * Holds one shared AppUpdateManager and fans its install-state updates out to a shared listener
 * list. checkForUpdate asks the manager for update info and attaches success, failure, cancel and
 * completion listeners that report to the given callback. getAppUpdateManager2 builds the manager
 * lazily through a ManagerProvider cached on UpdateManagerFactory, and registers notifyListeners
 * on it once, when the manager is created. Objects must be added to listeners to receive install
 * states.
 */
package appupdate

import android.content.Context
import bloodpressure.bloodpressureapp.bloodpressuretracker.App
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.appupdate.AppUpdateManager
import heartrate.chart.ManagerProvider
import heartrate.chart.UpdateManagerContext
import heartrate.chart.UpdateManagerFactory
import provider.ManagerSource

object AppUpdateHelper {
    @JvmField var currentApp: App? = null
    @JvmField var appUpdateManager: AppUpdateManager? = null
    @JvmField val listeners: ArrayList<InstallStateListener> = ArrayList()

    @JvmStatic
    fun checkForUpdate(app: App, callback: UpdateInfoCallback) {
        try {
            // The !! turns a null manager into an exception, which the catch below reports as a
            // null result, the same as any other failure while setting up the request.
            val task = getAppUpdateManager2(app)!!.appUpdateInfo
            task.addOnSuccessListener(UpdateInfoHandler(callback))
                .addOnFailureListener(UpdateFailureListener(callback))
                .addOnCanceledListener(ScreenHolder(callback))
                .addOnCompleteListener(UpdateCompleteListener())
        } catch (e: Throwable) {
            callback.onResult(null)
        }
    }

    @JvmStatic
    fun getAppUpdateManager2(context: Context): AppUpdateManager? {
        if (appUpdateManager == null) {
            val appContext = context.applicationContext
            // Locking on the factory class lets only one thread create and store the provider, so
            // concurrent first calls end up sharing one provider.
            val provider = synchronized(UpdateManagerFactory::class.java) {
                val current = UpdateManagerFactory.provider
                if (current == null) {
                    // applicationContext may be null, so the elvis falls back to the context
                    // already obtained.
                    val inner = appContext.applicationContext
                        ?: appContext
                    val newProvider = ManagerProvider(UpdateManagerContext(inner))
                    UpdateManagerFactory.provider = newProvider
                    newProvider
                } else {
                    current
                }
            }
            appUpdateManager = ((provider!!.source) as ManagerSource).create() as AppUpdateManager
            // the manager's install states go on to the app's listeners (App's FeedbackListener, MainActivity's InstallListener)
            appUpdateManager!!.addListener { state -> notifyListeners(state) }
        }
        return appUpdateManager
    }

    @JvmStatic
    fun notifyListeners(state: InstallState) {
        // Iterating over a copy lets a listener add or remove listeners during its callback
        // without disturbing this loop.
        for (listener in ArrayList(listeners)) {
            listener.onStateUpdate(state)
            // Each listener first gets onStateUpdate for every state; only DOWNLOADED, INSTALLED
            // and CANCELED also trigger a specific callback, so a status such as DOWNLOADING gets
            // just the general one.
            when (state.installStatus()) {
                InstallStatus.DOWNLOADED -> listener.onDownloaded()
                InstallStatus.INSTALLED -> listener.onInstalled()
                InstallStatus.CANCELED -> listener.onCanceled()
            }
        }
    }

    @JvmStatic
    fun logMessage(message: String) {
    }
}
