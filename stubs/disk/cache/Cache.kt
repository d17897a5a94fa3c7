// Stand-in for the image loader's (Coil's) disk cache interface and its snapshot (package disk.cache), as disk/cache/DiskCache implements them.
package disk.cache

import java.io.Closeable
import okio.FileSystem
import okio.Path

interface Cache {
    fun edit(key: String): DiskCache.EditorHandle?

    fun get(key: String): Snapshot?

    fun getFileSystem(): FileSystem

    interface Snapshot : Closeable {
        fun getMetadata(): Path

        fun getData(): Path

        fun edit(): DiskCache.EditorHandle?
    }
}
