/*
 * Reports whether any network known to the connectivity service is connected. It walks every
 * network and stops at the first connected one; any exception is printed and the result stays
 * false.
 */
package app.util;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import industries.deepthought.core.service.DownloadService;

import strings.StringDecoder;

public final class NetworkChecker {
    public static boolean isNetworkConnected(DownloadService context) {
        boolean result = false;
        try {
            // The service name comes from the string decoder; a failed cast or lookup lands in the
            // catch, so the method returns false.
            ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(StringDecoder.decode("", ""));
            if (connectivityMgr != null) {
                Network[] networks = connectivityMgr.getAllNetworks();
                if (networks != null) {
                    for (int i = 0; i < networks.length; i++) {
                        NetworkInfo networkInfo = connectivityMgr.getNetworkInfo(networks[i]);
                        // A network with no info counts as not connected.
                        if (networkInfo != null && networkInfo.isConnected()) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
