// Stand-in for a media player SDK's "metadata" listener event (under the renamed package app.dispatch) that metadata/MetadataRenderer queues; it tells no listener.
package app.dispatch;

import media.Metadata;
import mediautil.ListenerRegistry;

public final class MetadataAdapter implements ListenerRegistry.Event {
    public final Metadata metadata;

    public MetadataAdapter(Metadata metadata) {
        this.metadata = metadata;
    }

    @Override
    public void invoke(Object listener) {
    }
}
