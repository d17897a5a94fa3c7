// Stand-in for the Moloco SDK's user tracker service; it answers null.
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

public class UserTrackerServiceImpl {
    public Object getIdentifier(Continuation<?> continuation) {
        return null;
    }
}
