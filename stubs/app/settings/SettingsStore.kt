// Stand-in for the SDK settings store that bridge/SoundKeyBridge writes (its watermark style).
package app.settings

object SettingsStore {
    @JvmField
    var waterMarkStyle: Int = 0
}
