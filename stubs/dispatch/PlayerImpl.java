// Stand-in for a media player SDK's player (under the renamed package dispatch): only the metadata fields, the listener queue and the callbacks' outer player that metadata/MetadataRenderer uses; queued events are handed to no listener.
package dispatch;

import java.util.ArrayList;

import media.MediaMetadata;
import mediautil.ListenerRegistry;

public class PlayerImpl {
    public MediaMetadata combinedMetadata = new MediaMetadata(new MediaMetadata.Builder());
    public MediaMetadata mediaMetadata = combinedMetadata;
    public final Listeners listeners = new Listeners();

    public MediaMetadata buildUpdatedMetadata() {
        return combinedMetadata;
    }

    public static final class Listeners {
        public final ArrayList<ListenerRegistry.Event> queued = new ArrayList<>();

        public void queueEvent(int eventFlag, ListenerRegistry.Event event) {
            queued.add(event);
        }

        public void flushEvents() {
            queued.clear();
        }
    }

    public final class Callbacks {
        public final PlayerImpl outer = PlayerImpl.this;
    }
}
