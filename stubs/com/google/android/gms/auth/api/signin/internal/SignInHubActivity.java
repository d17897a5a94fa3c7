// Stand-in for Play services' Google sign-in screen (a host): an activity the app's lifecycle callbacks leave
// alone; it shows nothing and signs nobody in.
package com.google.android.gms.auth.api.signin.internal;

import android.app.Activity;

public class SignInHubActivity extends Activity {
}
