// Stand-in for the media player's track info (a constructor parameter type of bridge/HapticKeyBridge).
package app.track

class TrackInfo
