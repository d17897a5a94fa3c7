package config

/** The app's build identity, as the AI chat request sends it. */
object AppConfig {
    const val APPLICATION_ID = "bloodpressure.bloodpressureapp.bloodpressuretracker"
    const val VERSION_CODE = "1"
}
