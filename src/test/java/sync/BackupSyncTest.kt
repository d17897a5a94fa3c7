/*
 * DeviceWorker plays the role of one device's data in the zip sync: its lines live in a shared
 * companion list, and mergeUserData merges them with the downloaded backup. BackupSyncTest starts
 * syncs through SyncManager.syncUserData with a callback that records "start", "success" and
 * "error" plus the last exception. It then checks the zip object stored under the temporary bucket
 * folder, the stored remote generation and the sync status. newDevice wipes the local sync folder
 * and preferences between syncs, so one process can act as two devices sharing an account.
 */
package sync

import android.app.Application
import android.os.Looper
import androidx.core.lg.sync.ZipSyncUserDataWorker
import app.storage.StorageUtils
import app.storage.SyncStatusStore
import app.sync.SyncException
import app.sync.SyncManager
import app.sync.SyncResult
import app.util.AppContextProvider
import bloodpressure.bloodpressureapp.bloodpressuretracker.sync.MySyncWorker
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import errors.NetworkException
import fileio.FileUtils
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.runBlocking
import network.Online
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * A device's backup data for the zip sync: the lines it holds, merged with the downloaded backup's
 * lines into the file that is uploaded (as the app's AppSyncWorker merges its record files).
 */
class DeviceWorker : ZipSyncUserDataWorker() {
    /**
     * The merge result is the union of the downloaded lines and localLines, with empty lines
     * dropped, duplicates removed and the lines sorted. For example, remote "blood pressure
     * 120/80" and local "heart rate 72" give both lines, in that order. The result differs from
     * remote, so the method returns 1; it returns 0 only when the merge leaves the text unchanged.
     */
    override fun mergeUserData(): Int {
        val remote = FileUtils.readFile(StorageUtils.getFile(context, FILE))
        val merged = (remote.lines() + localLines).filter { it.isNotEmpty() }.distinct().sorted().joinToString("\n")
        FileUtils.writeFile(StorageUtils.getOutputFile(context, FILE), merged)
        return if (merged == remote) 0 else 1
    }

    companion object {
        const val FILE = "notes.txt"
        /**
         * Static, so any DeviceWorker instance the sync creates from the class sees the lines
         * newDevice set.
         */
        var localLines = listOf<String>()
    }
}

/** Backup sync: SyncManager with the zip sync worker against the Firebase Storage stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackupSyncTest {
    @get:Rule
    val bucket = TemporaryFolder()

    private lateinit var app: Application
    private val events = mutableListOf<String>()
    /**
     * Holds the exception from the most recent onError, reset by sync before each run.
     */
    private var error: Exception? = null

    private val callback = object : SyncManager.SyncCallback {
        override fun onStart() { events.add("start") }
        override fun onSuccess() { events.add("success") }
        override fun onError(exception: Exception) { events.add("error"); error = exception }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        System.setProperty("firebase.storage.dir", bucket.root.path)
        FirebaseAuth.signInForTest(null)
        Online.connect(app)
    }

    /**
     * Polls done while moving the main looper in 20 ms steps, with a 10-second limit. The final
     * assertion turns a sync that never finishes into a test failure rather than a hang.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }
        assertTrue("sync did not finish", done())
    }

    private fun sync(worker: Class<*>) {
        events.clear()
        error = null
        SyncManager.syncUserData(app, worker, callback)
        // A run that reaches onStart ends after two events. A refused run reports only "error", so
        // that case ends the wait too.
        await { events.size >= 2 || "error" in events }
    }

    /** A new device: none of this device's sync files or state, its own data. */
    private fun newDevice(vararg lines: String) {
        // Removing the sync folder and clearing the preferences forgets both the downloaded copy
        // and the stored remote generation.
        File(app.filesDir, "sync").deleteRecursively()
        SyncStatusStore.preferences().edit().clear().commit()
        DeviceWorker.localLines = lines.toList()
    }

    private fun storedBackup(): String {
        val obj = File(bucket.root, "users/u1/remote_data.zip")
        // Reads the notes.txt entry of the zip last uploaded for user u1.
        ZipFile(obj).use { zip ->
            return zip.getInputStream(zip.getEntry(DeviceWorker.FILE)).reader().readText()
        }
    }

    @Test
    fun syncIsRefusedOfflineOffTheMainThreadOrSignedOut() {
        FirebaseAuth.signInForTest(FirebaseUser("u1", "a@example.com", "A", null))
        Online.disconnect(app)
        sync(MySyncWorker::class.java)
        // Offline, the callback gets only "error" with no "start", and the status is set to 3.
        assertEquals(listOf("error"), events)
        assertTrue(error is NetworkException)
        assertEquals(3, SyncStatusStore.getSyncStatus().status)

        // Re-running setUp reconnects and signs the user out again.
        setUp()
        var thrown: Throwable? = null
        // Called off the main thread, syncUserData throws a SyncException to the caller instead of
        // reporting through the callback.
        Thread { try { SyncManager.syncUserData(app, MySyncWorker::class.java, callback) } catch (e: Throwable) { thrown = e } }
            .apply { start(); join() }
        assertEquals("please call syncUserData in main thread!!", (thrown as SyncException).message)

        // Signed out, the sync is refused through the callback with a SyncException, and nothing
        // is written to the bucket.
        sync(MySyncWorker::class.java)
        assertEquals(listOf("error"), events)
        assertTrue(error is SyncException)
        assertEquals(3, SyncStatusStore.getSyncStatus().status)
        assertTrue(bucket.root.list()!!.isEmpty())
    }

    @Test
    fun firstDeviceUploadsAndSecondDeviceMergesAndUploads() {
        FirebaseAuth.signInForTest(FirebaseUser("u1", "a@example.com", "A", null))
        // No backup yet: the lookup and the download fail with "no object" and the local data goes up.
        newDevice("blood pressure 120/80")
        sync(DeviceWorker::class.java)
        assertEquals(listOf("start", "success"), events)
        assertEquals("blood pressure 120/80", storedBackup())
        // The first upload leaves generation 1 stored on the device.
        assertEquals("1", SyncStatusStore.preferences().getString("sync_remote_generation", ""))

        newDevice("heart rate 72")
        sync(DeviceWorker::class.java)
        assertEquals(listOf("start", "success"), events)
        // The second device merges the downloaded line with its own, uploads the sorted union and
        // records generation 2.
        assertEquals("blood pressure 120/80\nheart rate 72", storedBackup())
        assertEquals("2", SyncStatusStore.preferences().getString("sync_remote_generation", ""))
        assertEquals(2, SyncStatusStore.getSyncStatus().status)
    }

    @Test
    fun changedRemoteBackupIsAConflictUnlessPushIsForced() {
        FirebaseAuth.signInForTest(FirebaseUser("u1", "a@example.com", "A", null))
        newDevice("blood pressure 120/80")
        sync(DeviceWorker::class.java)

        newDevice("heart rate 72")
        var result: SyncResult? = null
        val worker = DeviceWorker()
        // syncData suspends, so it runs in runBlocking on its own thread while await drives the
        // main looper. With false, the same state that SyncManager merged in the test above is
        // reported as code 2.
        Thread { result = runBlocking { worker.syncData(false) } }.start()
        await { result != null }
        assertEquals(2, result!!.code)
        assertEquals("data version conflict", result!!.message)
        // Nothing was downloaded or uploaded, and no failure status was posted.
        assertFalse(StorageUtils.fileIn(app, "remote_data.zip").exists())
        assertEquals("blood pressure 120/80", storedBackup())
        assertEquals(0, SyncStatusStore.getSyncStatus().status)
        assertNull(SyncStatusStore.preferences().getString("sync_remote_generation", null))
    }

    @Test
    fun failedDownloadOfAnExistingBackupPostsTheErrorStatus() {
        FirebaseAuth.signInForTest(FirebaseUser("u1", "a@example.com", "A", null))
        newDevice("blood pressure 120/80")
        sync(DeviceWorker::class.java)

        newDevice("heart rate 72")
        // The download can't be written where the backup copy goes.
        File(StorageUtils.fileIn(app, "remote_data.zip"), "busy").apply { parentFile!!.mkdirs() }.writeText("x")
        sync(DeviceWorker::class.java)
        assertEquals(listOf("start", "error"), events)
        assertEquals("getFirebaseBackup error", error!!.message)
        assertEquals(3, SyncStatusStore.getSyncStatus().status)
        // The failed sync leaves the first device's backup in the bucket untouched.
        assertEquals("blood pressure 120/80", storedBackup())
    }
}
