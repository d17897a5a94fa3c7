// Stand-in for Firebase's options (FirebaseOptions, firebase-common, a host): read from the app's resources
// ("google_app_id", as the real fromResource does); null when the app carries none.
package options

import android.content.Context

class AppOptions private constructor(val applicationId: String) {
    companion object {
        @JvmStatic
        fun fromResource(context: Context): AppOptions? {
            val id = context.resources.getIdentifier("google_app_id", "string", context.packageName)
            if (id == 0) return null
            val value = context.getString(id)
            return if (value.isEmpty()) null else AppOptions(value)
        }
    }
}
