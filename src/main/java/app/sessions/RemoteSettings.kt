package app.sessions

import android.util.Log

/**
 * Settings backed by remote configs that are fetched on demand.
 */
internal abstract class RemoteSettings {

  /** Fetches the remote configs and reports a failure message through [onFailure]. */
  protected abstract suspend fun fetchConfigs(onFailure: suspend (String) -> Unit)

  /** Updates the instance of settings using the remote configs. */
  suspend fun updateSettings() {
    // A reported failure is only logged under TAG. Nothing reaches the caller, so success and
    // failure look the same from here.
    fetchConfigs(
      onFailure = { msg ->
        Log.e(TAG, "Error failing to fetch the remote configs: $msg")
      }
    )
  }

  private companion object {
    const val TAG = "SessionConfigFetcher"
  }
}
