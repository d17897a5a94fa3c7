// Stand-in for Cronet's adapter of an upload data provider onto the platform's (renamed); only the type.
package app.net;

import android.net.http.UploadDataProvider;

public abstract class UploadDataProviderAdapter extends UploadDataProvider {
}
