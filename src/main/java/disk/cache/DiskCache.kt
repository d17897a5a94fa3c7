/*
 * Adapts DiskLruCache to the Cache interface. Keys are hashed before use, and an entry is read as
 * two files, index 0 for metadata and index 1 for data, reached through the editor and snapshot
 * handles.
 */
package disk.cache

import AppLog.DispatcherHolder
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

/**
 * 基于 DiskLruCache 的磁盘缓存
 *
 * @param size 缓存最大大小
 * @param directory 用于存储缓存的文件夹
 */
class DiskCache(size: Long, dispatcher: DispatcherHolder, private val fileSystem: FileSystem, directory: Path) : Cache {

    /**
     * Both edit and get replace the key with the lowercase hex of its SHA-256 digest, a fixed
     * 64-character name, before calling this cache.
     */
    private val cache = DiskLruCache(size, dispatcher, fileSystem, directory)

    /**
     * 以 key 的 SHA-256 摘要获取编辑器，无法编辑时返回null。
     */
    override fun edit(key: String) = cache
            .edit(key.encodeUtf8().sha256().hex())
            ?.let { EditorHandle(it) }

    /**
     * 以 key 的 SHA-256 摘要获取快照，不存在时返回null。
     */
    override fun get(key: String) = cache
            .get(key.encodeUtf8().sha256().hex())
            ?.let { SnapshotHandle(it) }

    /**
     * 使用的文件系统
     */
    override fun getFileSystem() = fileSystem

    /**
     * 代表一个编辑条目，缓存编辑器。
     */
    class EditorHandle(val editor: DiskLruCache.EntryEditor) {

        /**
         * 提交编辑并读取该条目的快照，读取不到时返回null
         */
        fun commitAndGet(): SnapshotHandle? {
            // Commit and lookup run together under the cache's lock, so the returned snapshot is
            // read within the same lock hold as the commit.
            return synchronized(editor.cache) {
                editor.commit(true)
                editor.cache[editor.entry.key]
            }?.let { SnapshotHandle(it) }
        }

        fun getMetadata() = editor.newFile(0)
    }

    /**
     * 代表一个快照缓存，可用于读取缓存。
     */
    class SnapshotHandle(val snapshot: DiskLruCache.EntrySnapshot) : Cache.Snapshot {

        /**
         * Both path getters throw IllegalStateException once the snapshot has been closed.
         */
        override fun getMetadata(): Path {
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.cleanFiles[0]
        }

        override fun getData(): Path {
            check(!snapshot.closed) { "snapshot is closed" }
            return snapshot.entry.cleanFiles[1]
        }

        override fun edit(): EditorHandle? {
            return synchronized(snapshot.cache) {
                // The snapshot is closed before an editor is requested, all under the cache's
                // lock, so it must not be read afterwards.
                snapshot.close()
                snapshot.cache.edit(snapshot.entry.key)
            }?.let { EditorHandle(it) }
        }


        override fun close() {
            snapshot.close()
        }
    }

}
