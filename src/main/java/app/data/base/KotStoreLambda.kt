/*
 * A function object whose mode, fixed at construction, decides how the target is cast and what is
 * returned. A target that does not match its mode throws ClassCastException. The caller must cast
 * the Any result itself.
 */
package app.data.base

import android.content.Context
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.peppa.widget.picker.CalendarPickerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Mode 0 builds the preferences DataStore of a [DataStoreBase];
// any other mode lists the year labels of a [CalendarPickerView].
internal class KotStoreLambda(private val target: Any, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val storage = target as DataStoreBase
                // A blank name is rejected before any migration or file is set up.
                if (storage.name().length <= 0) {
                    throw IllegalStateException("kotprefName\u4e3a\u7a7a\uff0c\u8bf7\u663e\u793a\u6307\u5b9asp\u540d\u79f0\uff01")
                }
                // The context provider must yield a non-null context here, otherwise !! throws
                // NullPointerException.
                val context: Context = storage.contextProvider.get()!!
                // The migration copies values from the SharedPreferences file of the same name.
                // The IO scope uses SupervisorJob, so one failed child does not cancel the store's
                // other work. produceFile fetches the context again when the file is first needed.
                return PreferenceDataStoreFactory.create(
                    migrations = listOf(SharedPreferencesMigration(context, storage.name())),
                    scope = CoroutineScope(Dispatchers.IO + SupervisorJob()),
                    produceFile = {
                        val fileContext: Context = storage.contextProvider.get()!!
                        fileContext.preferencesDataStoreFile(storage.name())
                    }
                )
            }
            else -> {
                val view = target as CalendarPickerView
                val yearStart = view.yearStart
                val yearEnd = view.yearEnd
                // Both ends are included: yearStart 10 and yearEnd 12 give 3 slots. A yearEnd one
                // below yearStart gives an empty array, and a lower yearEnd throws
                // NegativeArraySizeException.
                val years = arrayOfNulls<String>(yearEnd - yearStart + 1)
                for (year in yearStart..yearEnd) {
                    // The offset year - yearStart puts the first year at index 0, so 10, 11, 12
                    // become "10", "11", "12".
                    years[year - yearStart] = year.toString()
                }
                return years
            }
        }
    }
}
