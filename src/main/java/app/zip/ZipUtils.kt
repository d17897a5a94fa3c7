/*
 * Extracts a zip archive into a directory, and packs a directory's direct files into a zip
 * archive. Both report failures through callbacks instead of throwing. Before anything is written,
 * unzip resolves each entry's path and checks it against the target root, and it creates
 * directories as needed.
 */
package app.zip

import androidx.core.lg.sync.PushZipErrorCallback
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

fun checkNoPathTraversal(toFile: File, canonicalPath: String) {
    val rootLocation = File(canonicalPath).canonicalPath
    val outPath = toFile.canonicalPath
    // Both sides get a trailing separator so that a sibling such as /data/app2 does not match the
    // root /data/app. Canonical paths have already resolved ".." segments.
    val suspicious = !(outPath + File.separator).startsWith(rootLocation + File.separator, false)
    if (suspicious) throw Exception(String.format("Found Zip Path Traversal Vulnerability with %s", rootLocation))
}


fun unzip(zipFile: File, targetDirectory: String, onDone: (() -> Unit)?, onError: ((String?) -> Unit)?) {
    try {
        ZipInputStream(BufferedInputStream(FileInputStream(zipFile))).use { zipIn ->
            val buffer = ByteArray(8192)
            while (true) {
                // A null entry means the archive has no more entries.
                val ze = zipIn.nextEntry ?: break
                val outFile = File(targetDirectory, ze.name)
                checkNoPathTraversal(outFile, targetDirectory)
                // A directory entry needs itself created, and a file entry needs its parent.
                val dir: File = if (ze.isDirectory) outFile else outFile.parentFile
                if (!dir.isDirectory && !dir.mkdirs()) {
                    throw FileNotFoundException("Failed to ensure directory: " + dir.absolutePath)
                }
                if (ze.isDirectory) continue

                FileOutputStream(outFile).use { fout ->
                    while (true) {
                        // read returns only the current entry's bytes, and -1 at that entry's end.
                        val count = zipIn.read(buffer)
                        if (count == -1) break
                        fout.write(buffer, 0, count)
                        fout.flush()
                    }
                }
            }
        }
        // onDone runs only after every entry is written and the stream is closed. Any exception
        // skips it and passes its message, which may be null, to onError.
        onDone?.invoke()
    } catch (e: Exception) {
        onError?.invoke(e.message)
    }
}

fun zip(sourceDir: File, destinationFile: File, onError: PushZipErrorCallback) {
    try {
        ZipOutputStream(BufferedOutputStream(FileOutputStream(destinationFile))).use { outputStream ->
            val files = sourceDir.listFiles() ?: throw Exception("sourceDir is empty")
            if (files.isEmpty()) throw Exception("sourceDir is empty")

            // Files of at most one byte are skipped
            val ignoreSize: Long = 1

            // Only direct children are added, each as an entry named by its bare file name.
            for (fileToZip in files) {
                // Files of length 0 or 1 are skipped, so a directory holding only such files
                // yields an archive with no entries.
                if (fileToZip.length() <= ignoreSize) continue
                FileInputStream(fileToZip).use { fi ->
                    BufferedInputStream(fi).use { origin ->
                        outputStream.putNextEntry(ZipEntry(fileToZip.name))
                        origin.copyTo(outputStream, 1024)
                    }
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        // The exception is printed and also reported, and the callback receives its message.
        onError.invoke(e.message)
    }
}
