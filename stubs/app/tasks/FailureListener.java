// Stand-in for Play services' OnFailureListener (under the app's renamed package app.tasks), as app/crypto/AesGcmSivKeyManager implements it.
package app.tasks;

public interface FailureListener {
    void onFailure(Exception e);
}
