/*
 * Receives a loaded Lottie composition, sets it on the splash screen's animation view and starts
 * playback. The composition is set before playAnimation so that the view has content to play.
 */
package app.ui.actions;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieListener;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity;

public final class SplashResultHandler implements LottieListener<LottieComposition> {
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onResult(LottieComposition object) {
        LottieComposition composition = (LottieComposition)object;
        SplashActivity.Launcher launcher = SplashActivity.Companion;
        SplashActivity splashActivity = this.activity;
        // Both calls go through getBinding, so the binding must already be available when the
        // result arrives.
        splashActivity.getBinding().animationView.setComposition(composition);
        splashActivity.getBinding().animationView.playAnimation();
    }
}
