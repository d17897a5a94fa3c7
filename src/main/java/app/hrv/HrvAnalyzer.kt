package app.hrv

/** The HRV analysis; [Version] names the version of its measurement. */
class HrvAnalyzer {
    enum class Version { HRV_1_0 }
}
