// Stand-in for the media player's decoder counters (a constructor parameter type of bridge/HapticKeyBridge).
package app.decoder

class DecoderStats
