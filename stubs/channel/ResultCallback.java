// Stand-in for the embedded engine's channel reply (renamed package channel): called once with the encoded result (app/crypto2/XAesGcmProtoSerialization).
package channel;

import java.util.List;

public interface ResultCallback {
    void onResult(List<Object> result);
}
