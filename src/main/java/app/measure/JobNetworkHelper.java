/*
 * Passes a NetworkRequest to JobInfo.Builder.setRequiredNetwork, the API 28 way to state a job's
 * network needs.
 */
package app.measure;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

public final class JobNetworkHelper {
    public static void applyNetworkRequest(JobInfo.Builder builder, NetworkRequest networkRequest) {
        builder.setRequiredNetwork(networkRequest);
    }
}
