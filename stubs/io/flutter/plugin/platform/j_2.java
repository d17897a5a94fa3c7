package io.flutter.plugin.platform;

/** Stand-in for the Flutter engine's platform views controller (a host, see README). */
public class j_2 {
}
