// Stand-in for Anko Commons (org.jetbrains.anko), a Kotlin helper library that Maven Central does
// not serve: only the Context.startActivity<T>() extension that the app calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

/** Starts activity [T]; from a context that is no activity the intent gets FLAG_ACTIVITY_NEW_TASK. */
inline fun <reified T : Activity> Context.startActivity() {
    val intent = Intent(this, T::class.java)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
