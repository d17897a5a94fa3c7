package com.google.android.play.core.common;

import android.app.Activity;

/** Stand-in for the screen Play Core shows its own dialogs in (in-app update and review are hosts, see README). */
public class PlayCoreDialogWrapperActivity extends Activity {
}
