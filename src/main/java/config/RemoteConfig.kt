package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's access to Firebase Remote Config: [refresh] fetches and activates the remote values,
 * [getString] reads one, with the caller's default when the key has no value.
 */
object RemoteConfig {
    @Volatile
    @JvmStatic
    var isReady: Boolean = false
        private set

    @JvmStatic
    fun getInstance(): RemoteConfig = this

    @JvmStatic
    fun refresh() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnSuccessListener { activated ->
            if (activated) isReady = true
        }
    }

    @JvmStatic
    fun getString(key: String, defaultValue: String): String {
        val value = FirebaseRemoteConfig.getInstance().getString(key)
        return if (value.isEmpty()) defaultValue else value
    }
}
