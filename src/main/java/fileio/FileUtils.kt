package fileio

import java.io.File

/** Whole-file text reads and writes (UTF-8). */
object FileUtils {
    /** The file's text, or "" when there is no such file. */
    @JvmStatic
    fun readFile(file: File): String = if (file.isFile) file.readText() else ""

    @JvmStatic
    fun writeFile(file: File, text: String) {
        file.parentFile?.mkdirs()
        file.writeText(text)
    }
}
