// Stand-in for a media player SDK's subtitle parser interface (under the renamed package subtitle) that subtitle/pgs/PgsDecoder implements; only decode and its callback type.
package subtitle;

import app.codec.OutputConsumer;

public interface SubtitleDecoder {
    void decode(byte[] data, int offset, int length, DecodeCallback decodeCallback, OutputConsumer<SubtitleOutput> outputConsumer);

    interface DecodeCallback {
    }
}
