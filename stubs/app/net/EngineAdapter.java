// Stand-in for Cronet's adapter over the platform HttpEngine (renamed); only the engine it holds.
package app.net;

import android.net.http.HttpEngine;

public class EngineAdapter {
    public HttpEngine platformEngine;
}
