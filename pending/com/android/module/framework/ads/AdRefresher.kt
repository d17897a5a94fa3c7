/*
 * Lifecycle observer whose callback a writes an "ad_log" entry and flushes the logger right away,
 * while callback c does nothing.
 */
package com.android.module.framework.ads

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import logging.AdLogs

class AdRefresher : DefaultLifecycleObserver {
    override fun a(owner: LifecycleOwner) {
        AdLogs.logger.log("ad_log")
        AdLogs.logger.flush()
    }

    override fun c(owner: LifecycleOwner) {
    }
}
