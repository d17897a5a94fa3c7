// Stand-in for an obfuscated file helper of an outside library (ig.h_2) that the backup sync calls
// after an upload: l copies a file, m deletes a folder with its contents.
package ig

import java.io.File

object h_2 {
    @JvmStatic
    fun l(from: File, to: File) {
        from.copyTo(to, overwrite = true)
    }

    @JvmStatic
    fun m(dir: File): Boolean = dir.deleteRecursively()
}
