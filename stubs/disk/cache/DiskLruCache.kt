// Stand-in for the image loader's (Coil's) journaled LRU disk cache (package disk.cache), only the members disk/cache/DiskCache calls: it stores nothing, so no entry can be edited or read (edit and get give null).
package disk.cache

import AppLog.DispatcherHolder
import okio.FileSystem
import okio.Path

class DiskLruCache(val maxSize: Long, val dispatcher: DispatcherHolder, val fileSystem: FileSystem, val directory: Path) {

    fun edit(key: String): EntryEditor? = null

    operator fun get(key: String): EntrySnapshot? = null

    class Entry(val key: String, val cleanFiles: List<Path>)

    class EntryEditor(val cache: DiskLruCache, val entry: Entry) {
        fun commit(success: Boolean) {
        }

        fun newFile(index: Int): Path = entry.cleanFiles[index]
    }

    class EntrySnapshot(val cache: DiskLruCache, val entry: Entry) {
        var closed = false

        fun close() {
            closed = true
        }
    }
}
