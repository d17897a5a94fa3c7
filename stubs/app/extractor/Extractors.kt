// Stand-ins for the media player's extractor registry (bridge/SoundKeyBridge looks up an optional
// FLAC extractor's constructor by reflection).
package app.extractor

interface MediaExtractor

object ExtractorRegistry {
    object Loader {
        interface ConstructorSource {
            fun getConstructor(): java.lang.reflect.Constructor<*>?
        }
    }
}
