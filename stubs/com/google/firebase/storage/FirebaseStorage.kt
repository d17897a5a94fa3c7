// Stand-in for Firebase Storage (a cloud file host). It keeps each uploaded object as a file under
// a folder on this machine (system property firebase.storage.dir; default
// <java.io.tmpdir>/firebase-storage) with a generation number that grows on each upload, and serves
// it back. The app calls it both through the public API (FirebaseStorage, StorageReference, active
// tasks, snapshots) and through the SDK's obfuscated names, which are these classes themselves:
// c_2 = FirebaseStorage, b_2 = FileDownloadTask (snapshot a_2), t_2 = UploadTask (snapshot b_2),
// i_2 = StorageMetadata, h_2 = StorageException, g_2 = OnProgressListener.
package com.google.firebase.storage

import android.app.Activity
import android.net.Uri
import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.Executors

typealias FirebaseStorage = c_2

/** FirebaseStorage: the bucket; `c()`/`reference` is its root. */
class c_2 private constructor() {
    var maxDownloadRetryTimeMillis: Long = 600_000L
    var maxUploadRetryTimeMillis: Long = 600_000L

    internal val tasks = mutableListOf<TransferTask<*>>()

    /** getReference() */
    fun c(): StorageReference = StorageReference(this, "")

    val reference: StorageReference get() = c()

    /** The folder that holds the bucket's objects on this machine. */
    internal val folder: File
        get() = File(System.getProperty("firebase.storage.dir")
            ?: File(System.getProperty("java.io.tmpdir"), "firebase-storage").path)

    companion object {
        private val instance = c_2()
        internal val worker: Executor = Executors.newSingleThreadExecutor()

        /** getInstance() */
        @JvmStatic
        fun a(): c_2 = instance

        @JvmStatic
        fun getInstance(): c_2 = instance
    }
}

class StorageReference internal constructor(val storage: c_2, val path: String) {
    val name: String get() = path.substringAfterLast('/')

    internal val file: File get() = File(storage.folder, path)
    internal val generationFile: File get() = File(storage.folder, "$path.generation")

    /** child(path) */
    fun a(child: String): StorageReference =
        StorageReference(storage, if (path.isEmpty()) child.trim('/') else path + "/" + child.trim('/'))

    /** getMetadata(): fails with ERROR_OBJECT_NOT_FOUND when nothing was uploaded here. */
    fun b(): Task<i_2> = synchronized(storage) {
        if (file.isFile) Tasks.forResult(i_2(generationFile.readText()))
        else Tasks.forException(h_2(h_2.ERROR_OBJECT_NOT_FOUND))
    }

    private fun isAtOrUnder(task: TransferTask<*>) =
        path.isEmpty() || task.reference.path == path || task.reference.path.startsWith("$path/")

    val activeDownloadTasks: List<b_2>
        get() = synchronized(storage.tasks) { storage.tasks.filterIsInstance<b_2>().filter { isAtOrUnder(it) } }

    val activeUploadTasks: List<t_2>
        get() = synchronized(storage.tasks) { storage.tasks.filterIsInstance<t_2>().filter { isAtOrUnder(it) } }
}

/** StorageMetadata; `a` is the object's generation. */
class i_2(@JvmField val a: String?)

/** StorageException; `a` is the error code. */
class h_2(@JvmField val a: Int) : Exception("storage error $a") {
    companion object {
        const val ERROR_OBJECT_NOT_FOUND = -13010
        const val ERROR_CANCELED = -13040
        const val ERROR_UNKNOWN = -13000
    }
}

/** OnProgressListener */
interface g_2<T> {
    fun a(input: T)
}

/** The listeners of one kind that a task calls (on the main thread) when it reaches that state. */
class ListenerQueue<L> internal constructor(private val task: TransferTask<*>, private val kind: Int) {
    private val listeners = mutableListOf<L>()

    /** addListener(activity, executor, listener) */
    fun a(activity: Activity?, executor: Executor?, listener: L) {
        synchronized(task) {
            listeners.add(listener)
            if (task.finished) task.post { task.deliver(kind, listener) }
        }
    }

    internal fun all(): List<L> = synchronized(task) { listeners.toList() }
}

/** StorageTask: queued by `i(2)` then started by the subclass's schedule call. */
abstract class TransferTask<S : Any> internal constructor(val reference: StorageReference, protected val uri: Uri) {
    @JvmField val f = ListenerQueue<g_2<Any?>>(this, 0)
    @JvmField val b = ListenerQueue<OnSuccessListener<Any?>>(this, 1)
    @JvmField val c = ListenerQueue<OnFailureListener>(this, 2)

    private var state = 1
    internal var finished = false
    private var error: Exception? = null
    abstract val snapshot: S

    /** tryChangeState(QUEUED) */
    fun i(newState: Int): Boolean = synchronized(this) {
        if (state != 1) return false
        state = newState
        true
    }

    fun cancel(): Boolean = synchronized(this) {
        if (finished) return false
        error = h_2(h_2.ERROR_CANCELED)
        true
    }

    internal fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun deliver(kind: Int, listener: Any?) {
        val failure = error
        when {
            kind == 0 -> (listener as g_2<Any?>).a(snapshot)
            kind == 1 && failure == null -> (listener as OnSuccessListener<Any?>).onSuccess(snapshot)
            kind == 2 && failure != null -> (listener as OnFailureListener).onFailure(failure)
        }
    }

    protected abstract fun transfer()

    internal fun schedule() {
        synchronized(reference.storage.tasks) { reference.storage.tasks.add(this) }
        c_2.worker.execute {
            if (error == null) {
                try {
                    synchronized(reference.storage) { transfer() }
                } catch (e: Exception) {
                    error = e as? h_2 ?: h_2(h_2.ERROR_UNKNOWN)
                }
            }
            synchronized(reference.storage.tasks) { reference.storage.tasks.remove(this) }
            // Listeners added from here on are called as they are added.
            val (progress, success, failure) = synchronized(this) {
                finished = true
                Triple(f.all(), b.all(), c.all())
            }
            post {
                if (error == null) progress.forEach { deliver(0, it) }
                success.forEach { deliver(1, it) }
                failure.forEach { deliver(2, it) }
            }
        }
    }
}

/** FileDownloadTask: copies the object into the file at `uri`. */
class b_2(reference: StorageReference, uri: Uri) : TransferTask<b_2.a_2>(reference, uri) {
    /** total byte count */
    @JvmField var p: Long = -1L

    /** TaskSnapshot; `c` is the count of bytes downloaded. */
    inner class a_2 {
        val storage: StorageReference get() = reference
        @JvmField var c: Long = 0L
    }

    override val snapshot = a_2()

    /** schedule() */
    fun l() = schedule()

    override fun transfer() {
        val source = reference.file
        if (!source.isFile) throw h_2(h_2.ERROR_OBJECT_NOT_FOUND)
        p = source.length()
        val target = File(uri.path!!)
        target.parentFile?.mkdirs()
        source.copyTo(target, overwrite = true)
        snapshot.c = p
    }
}

/** UploadTask: stores the file at `uri` as the object and gives it the next generation. */
class t_2(reference: StorageReference, uri: Uri) : TransferTask<t_2.b_2>(reference, uri) {
    /** total byte count */
    @JvmField var n: Long = -1L

    /** TaskSnapshot; `c` is the count of bytes uploaded, `d` the stored object's metadata. */
    inner class b_2 {
        val storage: StorageReference get() = reference
        @JvmField var c: Long = 0L
        @JvmField var d: i_2? = null
    }

    override val snapshot = b_2()

    /** schedule() */
    fun n() = schedule()

    override fun transfer() {
        val source = File(uri.path!!)
        n = source.length()
        val target = reference.file
        target.parentFile?.mkdirs()
        val generation = ((reference.generationFile.takeIf { it.isFile }?.readText()?.toLongOrNull() ?: 0L) + 1).toString()
        source.copyTo(target, overwrite = true)
        reference.generationFile.writeText(generation)
        snapshot.c = n
        snapshot.d = i_2(generation)
    }
}
