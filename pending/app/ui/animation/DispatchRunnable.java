/*
 * Runnable that dispatches on kind to one of four actions. It either applies the controls
 * manager's minimal-mode state to its background, time bar and buttons, makes a view visible, runs
 * the home screen guide checks with failures logged, or calls a static helper on the target. The
 * first branch reads isMinimalMode and uxState when it runs, so it reflects the manager's state at
 * execution time, not at posting.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import app.log.Logger;
import app.settings.HomeFragment;
import strings.StringDecoder;

import com.google.android.exoplayer2.ui.b_2;
import com.inmobi.media.cl;

import java.util.Iterator;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ControlsLayoutManager manager = (ControlsLayoutManager) obj;
                View background = manager.controlsBackground;
                if (background != null) {
                    // Visibility 0 is VISIBLE and 4 is INVISIBLE, so the background shows only in
                    // minimal mode and otherwise keeps its space while hidden.
                    background.setVisibility(manager.isMinimalMode ? 0 : 4);
                }
                View timeBarView = manager.timeBar;
                if (timeBarView != null) {
                    // The bottom margin is 0 in minimal mode and the dimension resource otherwise;
                    // setLayoutParams is called again so the new margin triggers a relayout.
                    int dimensionPixelSize = manager.controlView.getResources().getDimensionPixelSize(2131165971);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) timeBarView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        marginLayoutParams.bottomMargin = manager.isMinimalMode ? 0 : dimensionPixelSize;
                        timeBarView.setLayoutParams(marginLayoutParams);
                    }
                    // Only this time bar subclass has its animator and fields set directly; any
                    // other time bar view gets just the margin change.
                    if (timeBarView instanceof b_2) {
                        b_2 timeBar = (b_2) timeBarView;
                        boolean minimal = manager.isMinimalMode;
                        Rect rect = timeBar.a;
                        if (minimal) {
                            ValueAnimator valueAnimator = timeBar.E;
                            // A running animator is cancelled first so it cannot overwrite the
                            // values assigned next.
                            if (valueAnimator.isStarted()) {
                                valueAnimator.cancel();
                            }
                            timeBar.G = true;
                            timeBar.F = 0.0f;
                            timeBar.invalidate(rect);
                        } else {
                            // Outside minimal mode, uxState 1 and every state other than 3 assign
                            // different values, while state 3 leaves the time bar untouched.
                            int state = manager.uxState;
                            if (state == 1) {
                                ValueAnimator hideAnimator = timeBar.E;
                                if (hideAnimator.isStarted()) {
                                    hideAnimator.cancel();
                                }
                                timeBar.G = false;
                                timeBar.F = 0.0f;
                                timeBar.invalidate(rect);
                            } else if (state != 3) {
                                ValueAnimator showAnimator = timeBar.E;
                                if (showAnimator.isStarted()) {
                                    showAnimator.cancel();
                                }
                                timeBar.G = false;
                                timeBar.F = 1.0f;
                                timeBar.invalidate(rect);
                            }
                        }
                    }
                }
                Iterator it = manager.shownButtons.iterator();
                while (it.hasNext()) {
                    View button = (View) it.next();
                    // In minimal mode, buttons flagged by isHiddenInMinimalMode become INVISIBLE
                    // (4); every other shown button is made VISIBLE (0).
                    button.setVisibility(manager.isMinimalMode && ControlsLayoutManager.isHiddenInMinimalMode(button) ? 4 : 0);
                }
                return;
            case 1:
                ((View) obj).setVisibility(0);
                return;
            case 2:
                HomeFragment homeFragment = (HomeFragment) obj;
                try {
                    // The guides are tried in third, second, first order; an exception from one
                    // skips the later ones and is only logged.
                    homeFragment.tryShowThirdGuide();
                    homeFragment.tryShowSecondGuide();
                    homeFragment.tryShowFirstGuide();
                    return;
                } catch (Exception e) {
                    Logger.tree.log(e, StringDecoder.decode("", ""));
                    return;
                }
            default:
                cl.b((cl) obj);
                return;
        }
    }
}
