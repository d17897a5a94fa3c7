// Stand-in for the Moloco SDK's init-response cache; only the preferences it clears.
package com.moloco.sdk.internal.services.init;

import android.content.SharedPreferences;

public class InitCacheImpl {
    public SharedPreferences preferences;
}
