/*
 * Checks that the context belongs to an Application, and only while sdkState.b() is false, starts
 * et0 through h_2.c on a scope backed by a one-thread executor. It then builds the fb0 component
 * under the sdkState monitor, passes the config value to appsFlyerClient, and passes the uc1
 * service and the listener to h_2.e. The component cached in sdkState.a is shared by later calls,
 * so only a call that finds it null builds it from that call's config.
 */
package app.ads4

import android.app.Application
import android.content.Context
import app.adconfig.AdRequestConfig
import app.ads.AdListener
import ads_mobile_sdk.et0
import ads_mobile_sdk.fb0
import ads_mobile_sdk.ft0
import ads_mobile_sdk.gt0
import ads_mobile_sdk.mc1
import ads_mobile_sdk.qq2
import ads_mobile_sdk.uc1
import ads_mobile_sdk.vb3
import ads_mobile_sdk.yv
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import xg.h_2

object AdsInitializer {
    @JvmField
    val lock = Any()

    object Initializer {
        @JvmStatic
        fun initialize(context: Context, adRequestConfig: AdRequestConfig, listener: AdListener?) {
            val appContext = context.applicationContext
            // Rejects any context whose application context is not an Application, before any
            // shared state is changed.
            if (appContext !is Application) {
                throw IllegalArgumentException("The provided application context is not an instance of Application. The Google Mobile Ads SDK should not be used from contexts like BroadcastReceivers, only Services and Activities.")
            }

            val sdkState = gt0.a
            if (sdkState.b().not()) {
                // Core and maximum size of 1 with an unbounded queue means work on this executor
                // runs one task at a time, in submission order.
                val executor = ThreadPoolExecutor(
                    1, 1, Duration.ZERO.toLong(DurationUnit.SECONDS), TimeUnit.SECONDS,
                    LinkedBlockingQueue(), vb3(null, "WebView")
                )
                val dispatcher = yv(executor).asCoroutineDispatcher()
                val scope = CoroutineScope(dispatcher)
                h_2.c(scope, null, et0(appContext, null), 3)
            }
            // This runs on every call, whether or not the branch above ran.
            gt0.b = false

            // The component is created once and cached on the shared SDK state
            val componentFactory = ft0(context, appContext, adRequestConfig)
            // The null check and the assignment share the sdkState lock, so concurrent first calls
            // invoke componentFactory at most once.
            val component = synchronized(sdkState) {
                if (sdkState.a == null) {
                    sdkState.a = componentFactory.invoke()
                }
                sdkState.a
            } as fb0
            // Each call passes its own adRequestConfig.value, even when an earlier call built the
            // component.
            val appsFlyerClient = component.a1.get() as qq2
            appsFlyerClient.a(adRequestConfig.value)

            val service = component.T2.get() as uc1
            h_2.e(mc1(service, listener, null))
            // Takes and releases lock with an empty body, so this returns only after any other
            // holder of lock releases it.
            synchronized(lock) { Unit }
        }
    }
}
