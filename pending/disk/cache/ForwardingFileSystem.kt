/*
 * Wraps another Okio FileSystem and forwards calls to it, but sorts directory listings, returns a
 * rebuilt metadata object for symbolic links, and creates missing parent directories before
 * opening a file for writing.
 */
package disk.cache

import java.io.IOException
import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Sink
import okio.Source

class ForwardingFileSystem(val delegate: FileSystem) : FileSystem() {

    override fun a(path: Path) = delegate.a(path)

    /**
     * The delegate's listing is copied into a mutable list and sorted in natural Path order, so
     * callers get a stable order.
     */
    override fun list(dir: Path) = delegate.list(dir).toMutableList().apply { sort() }

    override fun metadataOrNull(path: Path): FileMetadata? {
        val m = delegate.metadataOrNull(path) ?: return null
        val target = m.symlinkTarget ?: return m
        return FileMetadata(
            m.isRegularFile, m.isDirectory, target,
            m.size, m.createdAtMillis,
            m.lastModifiedAtMillis, m.lastAccessedAtMillis, m.extras)
    }

    override fun g(file: Path): FileHandle = delegate.g(file)

    override fun sink(file: Path): Sink {
        val parent = file.parent
        // 先创建父路径中所有不存在的目录
        if (parent != null) {
            // Example: for a/b/c/f where only a exists, the loop adds c and then b at the head,
            // giving [a/b, a/b/c], so parents are created before their children.
            val dirs = ArrayDeque<Path>()

            // 从父目录向上查找并收集需要创建的路径
            var current: Path? = parent
            while (current != null && !exists(current)) {
                dirs.addFirst(current) // 头部插入，最上层的路径排在最前
                current = current.parent
            }

            // 从最上层开始创建所有不存在的目录
            for (d in dirs) {
                // 尝试创建目录
                if (!d.toFile().mkdir()) {
                    // 创建失败时，若该路径已是目录则继续，否则抛出异常
                    val m = delegate.metadataOrNull(d)
                    // A failed mkdir is accepted when the path is already a directory, for example
                    // one created concurrently; any other failure aborts the write.
                    if (m == null || !m.isDirectory) {
                        throw IOException("failed to create directory: $d")
                    }
                }
            }
        }
        return delegate.sink(file)
    }

    override fun source(file: Path): Source = delegate.source(file)

    override fun atomicMove(source: Path, target: Path) = delegate.atomicMove(source, target)

    override fun toString() = "${this::class.simpleName}($delegate)"
}
