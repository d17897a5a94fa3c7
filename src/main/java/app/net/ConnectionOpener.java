/*
 * One object serves three interfaces, and each casts the single stored owner to a different type.
 * execute reads from a StorageReader, invoke passes the owner as LoadDataInfo to an
 * AnalyticsObserver, and run opens an HttpURLConnection for an i_2 object. The five-argument
 * constructor keeps only the load data, so it suits invoke alone. run drops any old connection and
 * opens a new one on the network matching handle v, or by default. It then applies headers and
 * method and either starts an upload or connects and schedules a headers callback.
 */
package app.net;

import analytics.AnalyticsObserver;

import android.net.ConnectivityManager;
import android.net.Network;

import app.codec.AdviceRepository;
import app.dispatch.Listeners;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import load.LoadDataInfo;
import load.LoadInfo;

import org.chromium.net.impl.i_2;
import org.chromium.net.impl.j_2;

import storage.StorageReader;

public final class ConnectionOpener implements j_2.a_2, Listeners.Event, AdviceRepository.Operation {
    public final Object owner;

    public ConnectionOpener(AnalyticsObserver.EventContext eventContext, LoadInfo loadInfo, LoadDataInfo loadData, IOException error, boolean canceled) {
        this.owner = loadData;
    }

    @Override
    public Object execute() {
        return ((StorageReader) this.owner).read();
    }

    @Override
    public void invoke(Object obj) {
        ((AnalyticsObserver) obj).onLoadData((LoadDataInfo) this.owner);
    }

    @Override
    public void run() throws IOException {
        Network network = null;
        i_2 request = (i_2) this.owner;
        // When f holds 8, run returns without opening anything.
        if (request.f.get() == 8) {
            return;
        }
        URL url = new URL(request.m);
        HttpURLConnection httpURLConnection = request.q;
        if (httpURLConnection != null) {
            httpURLConnection.disconnect();
            request.q = null;
        }
        long networkHandle = request.v;
        boolean singleUrl = false;
        // A handle of -1 takes the plain url.openConnection path. Any other handle must match one
        // of the current networks, or NetworkUnavailableException is thrown.
        if (networkHandle != -1) {
            for (Network candidate : ((ConnectivityManager) request.s.g.getSystemService("connectivity")).getAllNetworks()) {
                if (candidate.getNetworkHandle() == networkHandle) {
                    network = candidate;
                    break;
                }
            }
            if (network == null) {
                throw new NetworkUnavailableException();
            }
            request.q = (HttpURLConnection) network.openConnection(url);
        } else {
            request.q = (HttpURLConnection) url.openConnection();
        }
        request.q.setInstanceFollowRedirects(false);
        // The stored agent c is added only when no User-Agent was set, so an explicit header wins.
        if (!request.d.containsKey("User-Agent")) {
            request.d.put("User-Agent", request.c);
        }
        for (Map.Entry entry : (Set<Map.Entry>) request.d.entrySet()) {
            request.q.setRequestProperty((String) entry.getKey(), (String) entry.getValue());
        }
        request.q.setRequestMethod(request.i);
        UploadBodyProvider uploadBodyProvider = request.j;
        if (uploadBodyProvider != null) {
            request.r = request.new c_2(request.k, request.b, request.q, uploadBodyProvider);
            // singleUrl is true only when e holds exactly one entry.
            if (request.e.size() == 1) {
                singleUrl = true;
            }
            request.r.b(new UploadStartTask(request.r, singleUrl), "start");
            return;
        }
        // l is set to 10 before connect and 13 after, so its value shows whether connect returned.
        request.l = 10;
        request.q.connect();
        request.l = 13;
        request.d(new CallbackRunner(request, new HeadersReceivedTask(request)), "fireGetHeaders");
    }

    public ConnectionOpener(Object owner) {
        this.owner = owner;
    }
}
