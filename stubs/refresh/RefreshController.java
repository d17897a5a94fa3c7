// Stand-in for an ads SDK internal (an ad refresh controller) whose static refresh step
// ads/nativead/view/UiActionTask (kind 3) runs; it counts the refreshes asked for and loads nothing.
package refresh;

public class RefreshController {
    public int refreshCount;

    public static void refresh(RefreshController controller) {
        controller.refreshCount++;
    }
}
