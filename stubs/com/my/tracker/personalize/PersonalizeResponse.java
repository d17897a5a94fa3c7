// Stand-in for myTracker's personalize response, only as a type that app.dispatch3.PersonalizeRunnable hands on. It holds nothing.
package com.my.tracker.personalize;

public class PersonalizeResponse {
}
