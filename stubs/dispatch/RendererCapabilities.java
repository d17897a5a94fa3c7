// Stand-in for a media player SDK's renderer capabilities (under the renamed package dispatch): create packs the support flags as the callers pass them.
package dispatch;

public final class RendererCapabilities {
    private RendererCapabilities() {}

    public static int create(int formatSupport, int adaptiveSupport, int tunnelingSupport, int hardwareAccelerationSupport) {
        return formatSupport | adaptiveSupport | tunnelingSupport | hardwareAccelerationSupport;
    }
}
