/*
 * Runs the settings row's whole sync, SyncWorkerStarter.startSync, for a signed-in, online user
 * whose account already has a backup zip at generation 5. The sync's effects are then read back
 * from the analytics events it logs, the local copies and unpacked files it leaves, and the stored
 * sync state. Storage objects are plain files under the temporary folder that the test names
 * through a system property.
 */
package sync

import android.app.Application
import android.os.Looper
import app.startup.SyncWorkerStarter
import app.storage.StorageUtils
import app.storage.SyncStatusStore
import app.util.AppContextProvider
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import java.io.File
import java.time.Duration
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import network.Online
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings row's sync: the file sync, then (SyncScheduleCallback) AppSyncWorker's zip sync. */
@RunWith(RobolectricTestRunner::class)
class AppSyncTest {
    @get:Rule
    val bucket = TemporaryFolder()

    @Test
    fun startSyncFollowsTheFileSyncWithTheZipSyncOfTheBackup() {
        val app: Application = RuntimeEnvironment.getApplication()
        AppContextProvider.application = app
        // Storage reads and writes objects under this folder, so the test can place the remote
        // backup and inspect it as ordinary files.
        System.setProperty("firebase.storage.dir", bucket.root.path)
        Online.connect(app)
        FirebaseAuth.signInForTest(FirebaseUser("u1", "a@example.com", "A", null))
        // Another device's backup of this account, at generation 5.
        val remote = File(bucket.root, "users/u1/remote_data.zip").apply { parentFile!!.mkdirs() }
        // The backup holds a single entry, hr.json, whose content "[]" is checked again after
        // unpacking.
        ZipOutputStream(remote.outputStream()).use {
            it.putNextEntry(ZipEntry("hr.json"))
            it.write("[]".toByteArray())
        }
        File(bucket.root, "users/u1/remote_data.zip.generation").writeText("5")
        // Clearing the events list leaves only this sync's events to count.
        val events = FirebaseAnalytics.getInstance(app).events
        events.clear()

        SyncWorkerStarter.startSync(app)
        val end = System.currentTimeMillis() + 10_000
        // Part of the sync runs off the main thread. The loop therefore alternates 20 ms of
        // main-looper time with short real sleeps until both fail events arrive or 10 seconds
        // pass.
        while (events.count { it.name == "account_sync_fail" } < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(5)
        }

        // Two start/fail pairs: the file sync fails first, and only then does the zip sync start
        // and fail.
        assertEquals(
            listOf("account_sync_start", "account_sync_fail", "account_sync_start", "account_sync_fail"),
            events.map { it.name }.filter { it.startsWith("account_sync") })
        // The zip sync fetched and unpacked the backup and kept its generation ...
        assertArrayEquals(remote.readBytes(), StorageUtils.fileIn(app, "remote_data.zip").readBytes())
        assertEquals("[]", File(StorageUtils.getUserDataDownloadDir(app), "hr.json").readText())
        // The remote generation is recorded locally as soon as the backup is downloaded, even
        // though the sync later fails.
        assertEquals("5", SyncStatusStore.preferences().getString("sync_remote_generation", ""))
        // ... and its merge stopped: the backup file names are hidden strings ("") and name the folders.
        assertEquals("merge data error", events.last { it.name == "account_sync_fail" }.params.getString("value"))
        assertEquals(3, SyncStatusStore.getSyncStatus().status)
        // The remote generation is still 5 because the failed merge stops the sync before any
        // upload.
        assertEquals("5", File(bucket.root, "users/u1/remote_data.zip.generation").readText())
    }
}
