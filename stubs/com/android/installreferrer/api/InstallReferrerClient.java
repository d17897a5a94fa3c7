// Stand-in for the Play Install Referrer library (com.android.installreferrer.api): there is no Play
// Store to ask. startConnection answers on the main thread with the response code that a test's own
// call set (SERVICE_UNAVAILABLE unless set), and getInstallReferrer gives the referrer set with it.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

public abstract class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;
        public static final int PERMISSION_ERROR = 4;

        private InstallReferrerResponse() {
        }
    }

    static volatile int responseCode = InstallReferrerResponse.SERVICE_UNAVAILABLE;
    static volatile String referrer = null;

    /** Sets the answer of the next connections: a response code and, for OK, the referrer URL. */
    public static void setStandInAnswer(int code, String referrerUrl) {
        responseCode = code;
        referrer = referrerUrl;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public abstract void startConnection(InstallReferrerStateListener listener);

    public abstract boolean isReady();

    public abstract ReferrerDetails getInstallReferrer() throws RemoteException;

    public abstract void endConnection();

    public static final class Builder {
        private final Context context;

        Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            if (context == null) throw new IllegalArgumentException("Please provide a valid Context.");
            return new StandInClient();
        }
    }

    private static final class StandInClient extends InstallReferrerClient {
        private boolean connected;

        @Override
        public void startConnection(InstallReferrerStateListener listener) {
            final int code = responseCode;
            new Handler(Looper.getMainLooper()).post(() -> {
                connected = code == InstallReferrerResponse.OK;
                listener.onInstallReferrerSetupFinished(code);
            });
        }

        @Override
        public boolean isReady() {
            return connected;
        }

        @Override
        public ReferrerDetails getInstallReferrer() throws RemoteException {
            if (!connected) throw new IllegalStateException("Service not connected. Please start a connection before using the service.");
            return new ReferrerDetails(referrer, 0L, 0L, false);
        }

        @Override
        public void endConnection() {
            connected = false;
        }
    }
}
