/*
 * When invoked, starts a coroutine on the IO dispatcher that runs ShowLottieLambda with the stored
 * view and fragment, in a scope obtained from the fragment, then returns VoidResult.INSTANCE
 * without waiting for it.
 */
package app.settings;

import com.android.module.framework.view.LottieViewWrapperView;

import AppLog.DispatcherHolder;
import coroutines.CoroutineUtils;
import functions.Supplier;
import runtime.VoidResult;

public final class LottieLaunchAction implements Supplier {

    public final LottieViewWrapperView lottieView;
    public final HomeFragment fragment;

    public LottieLaunchAction(HomeFragment fragment, LottieViewWrapperView lottieView) {
        this.fragment = fragment;
        this.lottieView = lottieView;
    }

    @Override
    public final Object invoke() {
        HomeFragment fragment = this.fragment;
        androidx.lifecycle.t_2 scope = androidx.lifecycle.z_2.a(fragment);
        // The job returned by launch is discarded.
        CoroutineUtils.launch(scope, DispatcherHolder.io, new ShowLottieLambda(lottieView, fragment, null), 2);
        return VoidResult.INSTANCE;
    }
}
