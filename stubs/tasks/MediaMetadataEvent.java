// Stand-in for a media player SDK's "media metadata changed" listener event (under the renamed package tasks) that metadata/MetadataRenderer queues; it tells no listener.
package tasks;

import dispatch.PlayerImpl;
import mediautil.ListenerRegistry;

public final class MediaMetadataEvent implements ListenerRegistry.Event {
    public final PlayerImpl.Callbacks callbacks;

    public MediaMetadataEvent(PlayerImpl.Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public void invoke(Object listener) {
    }
}
