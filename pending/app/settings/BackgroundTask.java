/*
 * Runs one of two deferred actions chosen by kind, and unpacks the three stored objects with casts
 * that must match that kind. Kind 0 binds an item list into an InfoFragment's container. Every
 * other kind loads products for a single id through a ProductLoader.
 */
package app.settings;

import app.dispatch.MetadataAdapter;
import app.guide.GuideHandler;

import android.app.Application;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import billing.ProductLoader;
import collections.ListUtils;

/**
 * Runnable that performs one of two background actions, selected by kind.
 */
public final class BackgroundTask implements Runnable {

    /**
     * Zero selects item binding, and any other value selects product loading.
     */
    public final int kind;
    public final Object target;
    public final Serializable payload;
    public final Object extra;

    public BackgroundTask(Object target, Serializable payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Serializable payload = this.payload;
        Object target = this.target;
        Object extra = this.extra;

        switch (this.kind) {
            case 0: {
                InfoFragment fragment = (InfoFragment) target;
                ArrayList list = (ArrayList) payload;
                Application application = (Application) extra;
                // Binding failures are printed and swallowed, so run returns normally even when
                // the fragment's binding cannot be used.
                try {
                    InfoFragment.bindItems(fragment, fragment.getBinding().container, list, application);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                // The payload must be a String here, and it becomes a one-element list of ids.
                List offerId = ListUtils.listOf((String) payload);
                MetadataAdapter metadataAdapter = new MetadataAdapter((GuideHandler) extra);
                ((ProductLoader) target).load(offerId, metadataAdapter);
            }
        }
    }
}
