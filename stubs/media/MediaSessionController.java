// Stand-in for a media player SDK's session controller (renamed package media): only the stop flag that
// ads/nativead/view/LayoutFixTask (kind 2) sets.
package media;

public class MediaSessionController {
    public boolean stopRequested;
}
