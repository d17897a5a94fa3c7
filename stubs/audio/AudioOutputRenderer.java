// Stand-in for a media player SDK's audio renderer (renamed package), only its event sink and sink listener.
package audio;

public class AudioOutputRenderer {
    public EventSink eventSink;

    public interface EventSink {
        void onSinkError(Exception error);

        void onDisabled(DecoderStats stats);
    }

    public class SinkListener {
        public AudioOutputRenderer this$0;
    }
}
