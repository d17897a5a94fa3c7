// Stand-in for Tink's Key base class, which the merged bridge classes (bridge/*KeyBridge) name.
package AppLog

abstract class CryptoKey
