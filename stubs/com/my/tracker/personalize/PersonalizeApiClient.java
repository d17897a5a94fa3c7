// Stand-in for myTracker's personalize client (com.my.tracker.personalize), only as far as app.dispatch3's EventRunnable and PersonalizeRunnable call it; with the SDK absent it does nothing.
package com.my.tracker.personalize;

public class PersonalizeApiClient {
    public static void a(PersonalizeApiClient client, OnCompleteListener listener, PersonalizeRequest request, String text) {
    }

    public static void c(PersonalizeApiClient client, OnCompleteListener listener, PersonalizeRequest request, PersonalizeResponse response) {
    }

    public interface OnCompleteListener {
    }
}
