package app.data.base

import android.content.SharedPreferences

/** One SharedPreferences file, read through [preferences] and written through [edit]. */
class SharedPrefsCompat(val preferences: SharedPreferences) {
    fun edit(): SharedPreferences.Editor = preferences.edit()
}
