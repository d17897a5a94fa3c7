// Stand-in for myTracker's personalize request, only as a type that app.dispatch3's EventRunnable and PersonalizeRunnable hand on. It holds nothing.
package com.my.tracker.personalize;

public class PersonalizeRequest {
}
