/*
 * Rebalances player control buttons between a basic row and an extra container, so that the basic
 * row fits the control view's inner width. Every button previously moved out is first returned to
 * the front of the basic row. Then the widths including margins are summed. If the row is too
 * wide, the overflow button is shown and leading buttons are moved into the extra container until
 * the rest fits. When everything fits and the extra panel is visible, the panel's hide animation
 * starts instead. Nothing happens unless both containers exist.
 */
package app.ui.animation;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

public final class OverflowRebalancer implements Runnable {
    public final ControlsLayoutManager editor;

    @Override // java.lang.Runnable
    public final void run() {
        ControlsLayoutManager editor = this.editor;
        ViewGroup basicControls = editor.basicControls;
        if (basicControls != null) {
            ViewGroup extraControls = editor.extraControls;
            if (extraControls != null) {
                View view = editor.controlView;
                // Available width excludes horizontal padding; for example, 1080 wide with 24
                // padding on each side gives 1032.
                int width = (view.getWidth() - view.getPaddingLeft()) - view.getPaddingRight();
                // Move every overflowed button back to the basic controls first.
                while (true) {
                    // The extra container's last child always stays put. Children are taken from
                    // index count minus 2 and prepended to the basic row. For example, extra [A,
                    // B, X] moves B and then A, so the basic row starts with A, B in their
                    // original order.
                    if (extraControls.getChildCount() <= 1) {
                        break;
                    }
                    int index = extraControls.getChildCount() - 2;
                    View childAt = extraControls.getChildAt(index);
                    extraControls.removeViewAt(index);
                    basicControls.addView(childAt, 0);
                }
                View overflowButton = editor.overflowShowButton;
                if (overflowButton != null) {
                    // Visibility 8 is GONE, taking the overflow button out of layout until it is
                    // needed.
                    overflowButton.setVisibility(8);
                }
                int usedWidth = ControlsLayoutManager.getWidthWithMargins(editor.timeView);
                // The basic row's last child is excluded from the sum and is never moved.
                int lastIndex = basicControls.getChildCount() - 1;
                for (int i = 0; i < lastIndex; i++) {
                    usedWidth += ControlsLayoutManager.getWidthWithMargins(basicControls.getChildAt(i));
                }
                if (usedWidth > width) {
                    if (overflowButton != null) {
                        overflowButton.setVisibility(0);
                        // The now visible overflow button adds its own width, which can force one
                        // more button to move.
                        usedWidth += ControlsLayoutManager.getWidthWithMargins(overflowButton);
                    }
                    // Collect leading buttons until the rest fits into the available width.
                    ArrayList arrayList = new ArrayList();
                    // Buttons leave from the front, subtracting each width. For example, with 500
                    // available, 620 used and buttons of 80 and 60, the first leaves 540, still
                    // too wide, and the second leaves 480, so two move. If nothing fits, every
                    // child except the last moves.
                    for (int i = 0; i < lastIndex; i++) {
                        View child = basicControls.getChildAt(i);
                        usedWidth -= ControlsLayoutManager.getWidthWithMargins(child);
                        arrayList.add(child);
                        if (usedWidth <= width) {
                            break;
                        }
                    }
                    if (!arrayList.isEmpty()) {
                        // Moved views are detached from the basic row before insertion, since a
                        // view can have only one parent.
                        basicControls.removeViews(0, arrayList.size());
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            View movedView = (View) it.next();
                            // Each view goes before the extra container's last child, keeping that
                            // child at the end and keeping the moved buttons in order.
                            extraControls.addView(movedView, extraControls.getChildCount() - 1);
                        }
                        return;
                    }
                    return;
                }
                View scrollView = editor.extraControlsScrollView;
                if (scrollView != null && scrollView.getVisibility() == 0) {
                    // Acts only if the hide animator is not already running, and cancels the show
                    // animator first so the two do not compete.
                    ValueAnimator valueAnimator = editor.overflowHideAnimator;
                    if (!valueAnimator.isStarted()) {
                        editor.overflowShowAnimator.cancel();
                        valueAnimator.start();
                    }
                }
            }
        }
    }

    public OverflowRebalancer(ControlsLayoutManager manager) {
        this.editor = manager;
    }
}
