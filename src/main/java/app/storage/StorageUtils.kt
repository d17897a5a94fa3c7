package app.storage

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import java.io.File

/**
 * The backup sync's places: the signed-in account (Firebase Auth), the backup object of that
 * account in Firebase Storage, and the local working files of a sync (the downloaded backup zip and
 * its unzipped files, and the merged files that are zipped and uploaded).
 */
object StorageUtils {
    private const val SYNC_DIR = "sync"
    private const val DOWNLOAD_DIR = "user_data_files"
    private const val MERGED_DIR = "merged_data_files"

    @JvmStatic
    fun isLoggedIn(): Boolean = FirebaseAuth.getInstance().currentUser != null

    /** Whether the account's backup storage can be used: only with a signed-in account. */
    @JvmStatic
    fun isAvailable(): Boolean = isLoggedIn()

    /** The sign-in service of the account. */
    @JvmStatic
    fun currentAuth(): FirebaseAuth? = FirebaseAuth.getInstance()

    /** The backup sync's last state on this device. */
    @JvmStatic
    fun getSyncStatus(): androidx.core.lg.sync.SyncStatus = SyncStatusStore.getSyncStatus()

    @JvmStatic
    fun getPhotoUrl(): String? = photoUrl()

    /** The signed-in account's picture address, if any. */
    @JvmStatic
    fun photoUrl(): String? = FirebaseAuth.getInstance().currentUser?.photoUrl?.toString()

    /** A backup object of the account; by default the zip named as its local copy "remote_data.zip". */
    @JvmStatic
    @JvmOverloads
    fun remotePath(name: String = "remote_data.zip"): String =
        "users/" + FirebaseAuth.getInstance().currentUser?.uid + "/" + name

    /** A file of the sync's working folder. */
    @JvmStatic
    fun fileIn(context: Context, name: String): File = File(dirIn(context, ""), name)

    /** A folder in the sync's working folder, made when missing. */
    @JvmStatic
    fun dirIn(context: Context, name: String): File = File(File(context.filesDir, SYNC_DIR), name).apply { mkdirs() }

    /** Where the downloaded backup is unzipped. */
    @JvmStatic
    fun getUserDataDownloadDir(context: Context): File = dirIn(context, DOWNLOAD_DIR)

    /** A file of the downloaded backup. */
    @JvmStatic
    fun getFile(context: Context, name: String): File = File(getUserDataDownloadDir(context), name)

    /** A merged file, to be zipped and uploaded. */
    @JvmStatic
    fun getOutputFile(context: Context, name: String): File = File(dirIn(context, MERGED_DIR), name)
}
