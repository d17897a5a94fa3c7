// Stand-in for an ads SDK internal (an ad view controller) that ads/nativead/view/UiActionTask (default kind)
// asks to update; it has no view to update.
package controller;

public class ViewController {
    public void update() {
    }
}
