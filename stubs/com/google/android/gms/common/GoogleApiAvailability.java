// Stand-in for Play services' GoogleApiAvailability (play-services-base, not in this build): the availability
// check is the one of GoogleApiAvailabilityLight (play-services-basement, in the build), which it extends.
package com.google.android.gms.common;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }
}
