package app.ui.actions;

import app.animation.Composition;
import app.animation.ResultListener;

import bloodpressure.bloodpressureapp.bloodpressuretracker.activity.SplashActivity;

public final class SplashResultHandler implements ResultListener {
    public final SplashActivity activity;

    public SplashResultHandler(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onResult(Object object) {
        Composition composition = (Composition)object;
        SplashActivity.Launcher launcher = SplashActivity.Companion;
        SplashActivity splashActivity = this.activity;
        splashActivity.getBinding().animationView.setComposition(composition);
        splashActivity.getBinding().animationView.play();
    }
}
