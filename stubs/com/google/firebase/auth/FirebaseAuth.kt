// Stand-in for Firebase Auth (Google sign-in, a host): nobody is signed in until the Google account of a sign-in
// (signInWithGoogle) or a test's own call (FirebaseAuth.signInForTest) signs an account in; signOut forgets it.
package com.google.firebase.auth

import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential

class FirebaseUser(val uid: String, val email: String?, val displayName: String?, val photoUrl: String?) {
    /** The account's sign-in providers: the one sign-in of this stand-in is Google's. */
    val providerData: List<UserInfo> get() = listOf(UserInfo("google.com", displayName))
}

/** One sign-in provider of an account. */
class UserInfo(val providerId: String, val displayName: String?)

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    /** Signs in the Google account that Credential Manager handed back (its address is its id here). */
    fun signInWithGoogle(credential: GoogleIdTokenCredential): FirebaseUser {
        val user = FirebaseUser(credential.id, credential.id, credential.displayName, credential.profilePictureUri)
        currentUser = user
        return user
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance

        /** The account that the sign-in flow hands back; only a test calls this. */
        @JvmStatic
        fun signInForTest(user: FirebaseUser?) {
            instance.currentUser = user
        }
    }
}
