package com.google.android.play.core.install;

/** Stand-in for Play Core's install progress listener (Play In-App Update is a host, see README). */
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
