// Stand-in for the Google ID library's credential (not served): the Google account that a sign-in hands back.
package com.google.android.libraries.identity.googleid;

public class GoogleIdTokenCredential {
    public final String id;
    public final String idToken;
    public final String displayName;
    public final String profilePictureUri;

    public GoogleIdTokenCredential(String id, String idToken, String displayName, String profilePictureUri) {
        this.id = id;
        this.idToken = idToken;
        this.displayName = displayName;
        this.profilePictureUri = profilePictureUri;
    }
}
