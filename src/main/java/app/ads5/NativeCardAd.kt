package app.ads5

/** The native ad placement of the record cards; its thunk creates one on demand. */
class NativeCardAd
