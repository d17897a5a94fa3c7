/*
 * Maps a health test id to its HealthCheckType.
 */
package app.chat.model

object HealthTestTypes {

    fun fromId(id: String): HealthCheckType {
        // Any id not among the four listed, including an empty one, falls back to
        // DIABETES_MELLITUS.
        return when (id) {
            "190702" -> HealthCheckType.HYPERTENSION
            "190703" -> HealthCheckType.CERVICAL_SPONDYLOSIS
            "190704" -> HealthCheckType.HYPERLIPIDEMIA
            "190705" -> HealthCheckType.STROKE
            else -> HealthCheckType.DIABETES_MELLITUS
        }
    }
}
