/*
 * Adapts a platform android.net.http.HeaderBlock to Cronet's UrlResponseInfo.HeaderBlock by
 * forwarding both the list view and the map view to the wrapped block.
 */
package app.net;

import android.net.http.HeaderBlock;

import java.util.List;
import java.util.Map;

import org.chromium.net.UrlResponseInfo;

public final class HeaderBlockWrapper extends UrlResponseInfo.HeaderBlock {
    public final HeaderBlock headerBlock;

    public HeaderBlockWrapper(HeaderBlock headerBlock) {
        this.headerBlock = headerBlock;
    }

    @Override
    public final List<Map.Entry<String, String>> getAsList() {
        return headerBlock.getAsList();
    }

    @Override
    public final Map<String, List<String>> getAsMap() {
        return headerBlock.getAsMap();
    }
}
