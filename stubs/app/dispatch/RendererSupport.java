// Stand-in for a media player SDK's renderer capabilities (under the renamed package app.dispatch): supportsFormat and create, which packs the support flags as the callers pass them.
package app.dispatch;

import media.MediaFormat;

public interface RendererSupport {
    int supportsFormat(MediaFormat format);

    static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport;
    }
}
