/*
 * Holds one untyped delegate that different methods cast to different types. The connection
 * callbacks b, c and d treat it as the API client a_2, while dispatchAction treats it as an
 * ActionQueue, so an instance must carry whichever type the called method expects. The callbacks
 * update the client's connection hint, result and suspension state while holding the client's lock
 * m. Two static helpers serve the fragment side: one walks a chain of fragments, and one warns
 * when a fragment manager has already saved its state.
 */
package fragmentation;

import dispatch.Message;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.D_2;
import androidx.fragment.app.H_2;
import androidx.fragment.app.k_2;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.a_2;
import com.google.android.gms.common.api.internal.zabz;

import queue.Action;
import queue.ActionQueue;

import text.TextUtil;

public final class ConnectionCallbacksProxy implements zabz {
    public Object delegate;

    /**
     * Recurses through each fragment's v link until it reaches null, where false is returned and
     * passed back up the chain.
     */
    public static boolean getIsStateSaved(SupportFragment fragment) {
        if (fragment != null) {
            fragment.getDelegate();
            return getIsStateSaved((SupportFragment) ((k_2) fragment).v);
        }
        return false;
    }

    /**
     * Only H_2 managers are asked, through R(). An exception there is printed and treated as not
     * saved, and other manager types never trigger the warning.
     */
    public static void warnIfStateSaved(D_2 fragmentManager, String action) {
        boolean stateSaved = false;
        if (fragmentManager instanceof H_2) {
            try {
                stateSaved = ((H_2) fragmentManager).R();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The action name is placed inside a fixed message, so "commit" gives "Warning: Perform
        // this commit action after onSaveInstanceState!".
        if (stateSaved) {
            Log.w("Fragmentation", new Message(TextUtil.concat("Warning: Perform this ", action, " action after onSaveInstanceState!")).getMessage());
            FragmentationConfig.getDefault();
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public final void b(Bundle bundle) {
        a_2 apiClient = (a_2) this.delegate;
        // Each callback takes the client's lock m and releases it in finally, so the lock is freed
        // even if a_2.m or a callback throws.
        apiClient.m.lock();
        try {
            Bundle connectionHint = apiClient.i;
            // The first bundle becomes the hint i as it is. Later non-null bundles are merged into
            // it with putAll, and a null bundle is ignored once a hint exists.
            if (connectionHint == null) {
                apiClient.i = bundle;
            } else if (bundle != null) {
                connectionHint.putAll(bundle);
            }
            // Records ConnectionResult.k as the current result before a_2.m acts on it.
            apiClient.j = ConnectionResult.k;
            a_2.m(apiClient);
        } finally {
            apiClient.m.unlock();
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public final void c(int cause, boolean flag) {
        a_2 apiClient = (a_2) this.delegate;
        apiClient.m.lock();
        try {
            // The first suspension, when k exists and U0() is true, only sets l and reports the
            // cause to e. A repeat while l is set, or any suspension without that condition, falls
            // through.
            if (!apiClient.l && apiClient.k != null && apiClient.k.U0()) {
                apiClient.l = true;
                apiClient.e.onConnectionSuspended(cause);
                return;
            }
            // The fall-through path resets l, passes the cause and flag on to b, then clears k and
            // j.
            apiClient.l = false;
            apiClient.b.c(cause, flag);
            apiClient.k = null;
            apiClient.j = null;
        } finally {
            apiClient.m.unlock();
        }
    }

    @Override // com.google.android.gms.common.api.internal.zabz
    public final void d(ConnectionResult connectionResult) {
        a_2 apiClient = (a_2) this.delegate;
        apiClient.m.lock();
        try {
            // Stores the given result and lets a_2.m act on it, in the same way as b.
            apiClient.j = connectionResult;
            a_2.m(apiClient);
        } finally {
            apiClient.m.unlock();
        }
    }

    /**
     * A null manager is logged and the action is dropped. Otherwise the action is queued on the
     * delegate, which must then be an ActionQueue.
     */
    public void dispatchAction(D_2 fragmentManager, Action action) {
        if (fragmentManager == null) {
            Log.w("Fragmentation", "FragmentManager is null, skip the action!");
            return;
        }
        ((ActionQueue) this.delegate).enqueue(action);
    }
}
