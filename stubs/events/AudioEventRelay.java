// Stand-in for a media player SDK's audio event relay (renamed package); only the sink listener it holds.
package events;

import audio.AudioOutputRenderer;

public class AudioEventRelay {
    public AudioOutputRenderer.SinkListener listener;
}
