/*
 * Looks up a referrer string from whichever of three content provider authorities is installed,
 * trying them in a fixed order and querying only the first one found.
 */
package install.referrer

import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import strings.StringDecoder

class ContentProviderReader {

    val primaryAuthority: String = StringDecoder.decode("",
        "")
    val secondaryAuthority: String = StringDecoder.decode("",
        "")
    val tertiaryAuthority: String = StringDecoder.decode("",
        "")

    val referrerColumn: String = StringDecoder.decode("", "")
    val extraColumn: String = StringDecoder.decode("", "")
    val valueColumn: String = StringDecoder.decode("", "")

    companion object {
        // resolveContentProvider returns null when no provider holds the authority, and any
        // exception is also treated as absent.
        fun providerExists(context: Context, authority: String): Boolean {
            return try {
                val pm: PackageManager = context.packageManager
                pm.resolveContentProvider(authority, 0) != null
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Returns a fallback string when no authority resolves, when the cursor is null or empty, or
     * when the referrer column is empty, and the provider's value otherwise. When anything throws
     * it returns the exception message, which may be null.
     */
    fun queryReferrer(context: Context, selection: String): String? {
        var cursor: Cursor? = null
        try {
            val uri: Uri = when {
                providerExists(context, primaryAuthority) -> {
                    // The selection is appended as a path segment after the authority.
                    Uri.parse(StringDecoder.decode("", "") + primaryAuthority + "/" + selection)
                }
                providerExists(context, secondaryAuthority) -> {
                    Uri.parse(StringDecoder.decode("", "") + secondaryAuthority + "/" + selection)
                }
                providerExists(context, tertiaryAuthority) -> {
                    Uri.parse(StringDecoder.decode("", "") + tertiaryAuthority + "/" + selection)
                }
                else -> {
                    return StringDecoder.decode("", "")
                }
            }

            // Three columns are requested but only referrerColumn is read.
            cursor = context.contentResolver.query(
                uri,
                arrayOf(referrerColumn, valueColumn, extraColumn),
                null,
                null,
                null
            )

            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a missing column, which makes getString throw, so
                // that case returns the exception message.
                val referrer = cursor.getString(cursor.getColumnIndex(referrerColumn))
                return if (referrer.isNullOrEmpty()) {
                    StringDecoder.decode("", "")
                } else {
                    referrer
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return e.message
        } finally {
            // Runs on every exit, including the early returns inside try.
            cursor?.close()
        }
        return StringDecoder.decode("", "")
    }
}
