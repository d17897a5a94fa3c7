/*
 * Sets the launcher badge to a count of 1 in two stages. For manufacturers matched by substrings
 * of Build.MANUFACTURER, it resolves an activity for a decoded intent. If that package name
 * contains one of several substrings, it calls the matching content provider with a bundle of
 * package name, launch class and count, and returns on the first match. When that stage matches
 * nothing or throws, it sends a broadcast carrying the same three values.
 */
package notifications

import strings.StringDecoder

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import java.util.Locale

object LauncherBadge {

    @JvmStatic
    fun updateLauncherBadge(context: Context?) {
        // A null context ends the call silently.
        if (context == null) return

        // Trimming on characters up to space removes whitespace and control characters, and a null
        // manufacturer becomes an empty string instead of failing.
        val manufacturer = Build.MANUFACTURER?.trim { it <= ' ' } ?: ""
        // The name is lowercased with the default locale before the substring checks below.
        val brand = manufacturer.lowercase(Locale.getDefault())

        // 部分机型通过 Launcher 的 ContentResolver 设置角标
        val usesBadgeProvider =
            brand.contains(StringDecoder.decode("", "")) ||
                    brand.contains(StringDecoder.decode("", "")) ||
                    brand.contains(StringDecoder.decode("", ""))

        if (usesBadgeProvider) {
            try {
                val bundle = Bundle().apply {
                    putString(StringDecoder.decode("", ""), context.packageName)
                    // Without a launch intent the class name is stored as an empty string rather
                    // than null.
                    putString(
                        StringDecoder.decode("", ""),
                        context.packageManager
                            .getLaunchIntentForPackage(context.packageName)
                            ?.component
                            ?.className
                            ?: ""
                    )
                    // The count is always 1, whatever notifications exist.
                    putInt(StringDecoder.decode("", ""), 1)
                }
                val intent =
                    Intent(StringDecoder.decode("", "")).apply {
                        addCategory(StringDecoder.decode("", ""))
                    }
                val res: ResolveInfo? =
                    context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                // A null resolution or a missing package skips every provider call and falls
                // through to the broadcast.
                val pkg = res?.activityInfo?.packageName
                if (pkg != null && pkg.isNotEmpty()) {
                    // Checks run in order, and the first matching substring triggers its provider
                    // call and returns, so the broadcast is not sent. Reordering matters if a
                    // package name contains more than one substring.
                    if (pkg.contains(StringDecoder.decode("", ""))) {
                        context.contentResolver.call(
                            Uri.parse(StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""),
                            null,
                            bundle
                        )
                        return
                    }
                    if (pkg.contains(StringDecoder.decode("", ""))) {
                        context.contentResolver.call(
                            Uri.parse(StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""),
                            null,
                            bundle
                        )
                        return
                    }
                    if (pkg.contains(StringDecoder.decode("", ""))) {
                        context.contentResolver.call(
                            Uri.parse(StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""),
                            null,
                            bundle
                        )
                        return
                    }
                    if (pkg.contains(StringDecoder.decode("", ""))) {
                        context.contentResolver.call(
                            Uri.parse(StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""),
                            null,
                            bundle
                        )
                        return
                    }
                    if (pkg.contains(StringDecoder.decode("", ""))) {
                        context.contentResolver.call(
                            Uri.parse(StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""),
                            null,
                            bundle
                        )
                        return
                    }
                    if (pkg.contains(StringDecoder.decode("", ""))) {
                        context.contentResolver.call(
                            Uri.parse(StringDecoder.decode("", "")),
                            StringDecoder.decode("", ""), null, bundle
                        )
                        return
                    }
                }
            } catch (e: Exception) {
                // Any exception from resolving or from a provider call, such as a provider that
                // does not exist, is swallowed, and control continues to the broadcast stage.
                e.printStackTrace()
            }
        }

        // 通过广播设置角标
        try {
            val launch: Intent? =
                context.packageManager.getLaunchIntentForPackage(context.packageName)
            // The broadcast needs the launch activity class, so an app with no launch intent sends
            // nothing.
            val className: String = launch?.component?.className ?: ""

            if (!TextUtils.isEmpty(className)) {
                val intent =
                    Intent(StringDecoder.decode("", ""))
                intent.putExtra(StringDecoder.decode("", ""), 1)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    context.packageName
                )
                intent.putExtra(StringDecoder.decode("", ""), className)
                // No target package is set on the intent, so every receiver registered for that
                // action can get it.
                context.sendBroadcast(intent)
            }
        } catch (e: Exception) {
            // 如果这一步也失败，就放弃改角标
            e.printStackTrace()
        }
    }
}
