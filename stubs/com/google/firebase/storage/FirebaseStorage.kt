// Stand-in for Firebase Storage (a cloud file host): it keeps the retry settings and starts no
// transfer, so a reference has no active upload or download.
package com.google.firebase.storage

class FirebaseStorage private constructor() {
    var maxDownloadRetryTimeMillis: Long = 600_000L
    var maxUploadRetryTimeMillis: Long = 600_000L

    val reference: StorageReference = StorageReference("")

    companion object {
        private val instance = FirebaseStorage()

        @JvmStatic
        fun getInstance(): FirebaseStorage = instance
    }
}

class StorageReference(val name: String) {
    /** A transfer of a file; its snapshot names the file's reference. */
    class Task(val snapshot: Snapshot) {
        class Snapshot(val storage: StorageReference)

        var isCanceled = false
            private set

        fun cancel(): Boolean {
            isCanceled = true
            return true
        }
    }

    val activeDownloadTasks: List<Task> = emptyList()
    val activeUploadTasks: List<Task> = emptyList()
}
