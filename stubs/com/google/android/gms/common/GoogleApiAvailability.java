// Stand-in for Play services' GoogleApiAvailability (play-services-base, not in this build): the availability
// check is the one of GoogleApiAvailabilityLight (play-services-basement, in the build), which it extends; Play
// services on the device is a host, so only a test's own call (setAvailabilityForTest) may answer in its place.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();
    private static Integer availabilityForTest;

    GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** The device's answer as a test sets it (0: Play services is there); null: the check's own answer. */
    public static void setAvailabilityForTest(Integer result) {
        availabilityForTest = result;
    }

    @Override
    public int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return availabilityForTest != null ? availabilityForTest : super.isGooglePlayServicesAvailable(context, minApkVersion);
    }
}
