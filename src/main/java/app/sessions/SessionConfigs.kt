package app.sessions

/** Configurations for session collection, its sampling rate and cache state. */
data class SessionConfigs(
  val sessionEnabled: Boolean?,
  val sessionSamplingRate: Double?,
  val sessionRestartTimeout: Int?,
  val cacheDuration: Int?,
  val cacheUpdatedTime: Long?,
)
