/*
 * Starts the app's Flutter side and answers its host-API calls. initialize stores the Application,
 * reads saved attribution state from preferences, opens an install-referrer connection, runs the
 * Dart bundle with the caller's arguments plus a signing-certificate value, and then registers
 * lifecycle callbacks and message handlers on the engine's executor. The fields application,
 * callback, channel and engine are shared state that initialize fills in. Until it has run,
 * sendEvent and the ChannelHandler methods return early, return false or return empty results.
 * ChannelHandler reports ad readiness, opens ad screens natively or through Dart, builds status
 * strings from attribution and device data, and forwards events to FirebaseAnalytics.
 */
package app.startup.bridge

import adconfig.AdManager
import app.ads5.SplashAdConfig
import app.ads6.LanguageGuideCardA
import app.ads6.LanguageGuideCardB
import app.ads6.SplashAd
import app.ads6.SplashFragmentA
import app.ads6.SplashFragmentB
import strings.StringDecoder
import bridge.ErrorLogClearHandler
import bridge.ErrorLogListener
import bridge.ErrorLogQueryHandler
import bridge.ErrorLogStatusHandler
import bridge.ErrorLogWriteHandler
import bridge.HapticKeyBridge
import bridge.SoundKeyBridge
import callbacks.SenderCallback
import channels.ChannelMessageHandler
import conditions.LaunchCondition
import app.dispatch3.ActivityHandlerRunnable
import dispatch.ChannelPostTask
import app.dispatch3.DefaultSupplier2
import messaging.IndexedMessageHandler
import install.referrer.AttrsSender
import install.referrer.AttributionManager
import install.referrer.InstallReferrerSetup
import install.referrer.ReferrerStateListener
import threads.WorkerThread
import ads.nativead.view.UiActionTask
import workers.ContextTask

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.telephony.TelephonyManager
import android.util.Log

import com.android.installreferrer.api.InstallReferrerClient
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Objects

import org.json.JSONObject

object StartupPlugin {
    /**
     * Set by initialize to the ActionCallback that wraps the engine's executor. sendEvent and
     * openScreen skip their channel work while it is null.
     */
    var channel: ActionCallback? = null
    var engine: io.flutter.embedding.engine.a_2? = null
    var application: Application? = null
    var callback: SplashAdConfig.Resolver? = null
    /**
     * Returned by getStringByKey whenever the resolver gives null or an empty string for a key.
     */
    val defaultValue: String = StringDecoder.decode("", "")
    /**
     * Holds the last value written through setUserProperty for each key. It is read only to decide
     * whether the uid key may be overwritten.
     */
    val attributes = mutableMapOf<String, String>()
    val extras = LinkedHashMap<String, String>()
    val sessions = HashMap<String, SessionCallback>()

    /**
     * Treats the JSON as a config message only when the boolean under the decoded control key is
     * true. In that case every other string-valued entry becomes a user property, and numbers,
     * booleans and nested values are ignored. For example, {control: true, a: "x", n: 1} sets only
     * a=x and returns true. A missing or false control key returns false without side effects, and
     * an exception also returns false.
     */
    fun applyConfig(app: Application, json: JSONObject): Boolean {
        try {
            val _oc = StringDecoder.decode("", "")
            val clps = json.optBoolean(_oc)
            if (clps) {
                for (cl in json.keys()) {
                    if (cl == _oc) continue
                    val type = json.opt(cl)
                    if (type != null && type is String) {
                        setUserProperty(app, cl, type)
                        // The key=value log line is written only while no resolver callback is
                        // set.
                        if (callback != null) continue
                        Log.e(StringDecoder.decode("", ""), cl + "=" + type)
                    }
                }
            }
            return clps
        } catch (var6: Exception) {
            var6.printStackTrace()
            return false
        }
    }

    /**
     * Expected to run once at startup. Each call builds a new engine and overwrites the shared
     * fields.
     */
    fun initialize(context: Application, args: List<String>, callback: SplashAdConfig.Resolver) {
        application = context
        val flutterEngine = io.flutter.embedding.engine.a_2(context, null, io.flutter.plugin.platform.j_2(), true, false)
        val entrypoint = cf.a_2.b_2(Ze.b_2.a().a.d.b, StringDecoder.decode("", ""))
        var savedValue = ""
        try {
            val applicationContext = context.applicationContext
            // If applicationContext is not an Application, the cast throws and the outer catch
            // skips all referrer setup, but engine startup below still runs.
            AttributionManager.application = applicationContext as Application
            // -1 marks a missing saved status. Together with the stored key, it chooses which
            // referrer listener is used below.
            AttributionManager.savedStatus =
                AttributionManager.getPrefs(applicationContext).getInt(StringDecoder.decode("", ""), -1)
            AttributionManager.storedKey =
                AttributionManager.getPrefs(applicationContext).getString(StringDecoder.decode("", ""), "") ?: ""
            AttributionManager.storedValue =
                AttributionManager.getPrefs(applicationContext).getString(StringDecoder.decode("", ""), "") ?: ""
            AttrsSender.setPair(AttributionManager.storedKey, AttributionManager.storedValue)
            AttributionManager.load(applicationContext)
            val savedStatus = AttributionManager.savedStatus
            val referrer = AttributionManager.emptyValue
            // A saved status with a non-empty stored key resumes through ReferrerStateListener.
            // Otherwise InstallReferrerSetup is used, and when emptyValue is non-empty the saved
            // property is first reapplied and the worker thread started.
            if (savedStatus != -1 && AttributionManager.storedKey.length > 0) {
                val fetcher = AttributionManager.fetcher
                val client = InstallReferrerClient.newBuilder(applicationContext).build()
                client.startConnection(ReferrerStateListener(client, fetcher, referrer, applicationContext))
            } else {
                if (referrer.length > 0) {
                    try {
                        val stored = AttributionManager.getPrefs(applicationContext)
                            .getString(StringDecoder.decode("", ""), "")
                        if (stored != null) {
                            savedValue = stored
                        }
                        // An empty or missing saved value is not pushed as a user property.
                        if (savedValue.length > 0) {
                            setUserProperty(applicationContext, StringDecoder.decode("", ""), savedValue)
                        }
                    } catch (var3: Exception) {
                        var3.printStackTrace()
                    }
                    WorkerThread(ContextTask(applicationContext, 1)).start()
                }
                val client = InstallReferrerClient.newBuilder(applicationContext).build()
                client.startConnection(InstallReferrerSetup(client, applicationContext))
            }
        } catch (var7: Exception) {
            var7.printStackTrace()
        }
        // Set after the try block, so the handler is installed even when attribution setup threw.
        AttrsSender.handler = SenderCallback(2)
        val mas = args.toMutableList()
        // The hash of the first signing certificate is passed to Dart as the last argument.
        var sign: String
        try {
            // 64 is the GET_SIGNATURES flag. Only the first signature's hashCode is used. A null
            // or empty array, or a missing package, appends a decoded fallback instead, so Dart
            // always receives exactly one extra argument.
            val signatures = context.packageManager.getPackageInfo(context.packageName, 64).signatures
            val iterator = signatures?.iterator()
            sign = if (iterator != null && iterator.hasNext()) {
                iterator.next().hashCode().toString()
            } else {
                StringDecoder.decode("", "")
            }
        } catch (var9: PackageManager.NameNotFoundException) {
            var9.printStackTrace()
            sign = StringDecoder.decode("", "")
        }
        mas.add(sign)
        val exec = flutterEngine.c
        // The running flag guards against starting the same executor twice. It is normally false
        // here because the engine was just created.
        if (exec.e) {
            Log.w("DartExecutor", "Attempted to run a DartExecutor that is already running.")
        } else {
            Trace.beginSection(sf.a_2.a(""))
            // The trace section is closed on both paths. On failure, any error from endSection is
            // attached as suppressed and the original error is rethrown out of initialize.
            try {
                Objects.toString(entrypoint)
                exec.a.runBundleAndSnapshotFromLibrary(entrypoint.a, entrypoint.c, entrypoint.b, exec.b, mas)
                // Marked running only after the bundle has started successfully.
                exec.e = true
            } catch (error: Throwable) {
                try {
                    Trace.endSection()
                } catch (suppressed: Throwable) {
                    error.addSuppressed(suppressed)
                }
                throw error
            }
            Trace.endSection()
        }
        // Stored only after Dart has started. If the run throws, engine, callback and channel keep
        // their previous values and no handlers are registered.
        this.engine = flutterEngine
        this.callback = callback
        val actionCallback = ActionCallback(exec)
        channel = actionCallback
        // The lifecycle callbacks share the same ActionCallback instance that sendEvent and
        // openScreen use.
        context.registerActivityLifecycleCallbacks(ScreenTrackingCallbacks(actionCallback))
        val messenger = this.engine?.c
        if (messenger != null) {
            // Each nf.b_2 call pairs a decoded channel name with a codec and registers the handler
            // passed to b. Six handlers use HostApi.codec, four use ExtraHostApi.codec and two use
            // AuxHostApi.codec.
            nf.b_2(messenger, StringDecoder.decode("", ""), HostApi.codec, null).b(LanguageGuideCardA.instance)
            nf.b_2(messenger, StringDecoder.decode("", ""), HostApi.codec, null).b(LanguageGuideCardB.instance)
            nf.b_2(messenger, StringDecoder.decode("", ""), HostApi.codec, null).b(IndexedMessageHandler(4))
            nf.b_2(messenger, StringDecoder.decode("", ""), HostApi.codec, null).b(ChannelMessageHandler())
            nf.b_2(messenger, StringDecoder.decode("", ""), HostApi.codec, null).b(HapticKeyBridge(5))
            nf.b_2(messenger, StringDecoder.decode("", ""), HostApi.codec, null).b(SoundKeyBridge(5))

            nf.b_2(messenger, StringDecoder.decode("", ""), ExtraHostApi.codec, null).b(ErrorLogListener(3))
            nf.b_2(messenger, StringDecoder.decode("", ""), ExtraHostApi.codec, null).b(ErrorLogQueryHandler(3))
            nf.b_2(messenger, StringDecoder.decode("", ""), ExtraHostApi.codec, null).b(ErrorLogWriteHandler(4))
            nf.b_2(messenger, StringDecoder.decode("", ""), ExtraHostApi.codec, null).b(ErrorLogClearHandler(4))

            nf.b_2(messenger, StringDecoder.decode("", ""), AuxHostApi.codec, null).b(StringDecoder())
            nf.b_2(messenger, StringDecoder.decode("", ""), AuxHostApi.codec, null).b(ErrorLogStatusHandler(4))
        }
    }

    /**
     * Does nothing before initialize. Delivery is asynchronous because the task is posted to the
     * channel's handler, and an exception from posting is only printed.
     */
    fun sendEvent(type: String, action: String) {
        val ch = channel ?: return
        try {
            ch.handler.post(ChannelPostTask(ch, type, action, 1))
        } catch (var4: Exception) {
            var4.printStackTrace()
        }
    }

    /**
     * Records the value in attributes and then forwards it to FirebaseAnalytics. The uid key is
     * the only key that is protected: once attributes holds the specific decoded value for it,
     * later writes to that key are dropped. If decoding the uid name fails, nothing is written.
     */
    fun setUserProperty(c: Context, key: String, value: String) {
        val uid: String
        val isUid: Boolean
        try {
            uid = StringDecoder.decode("", "")
            isUid = key == uid
        } catch (var2: Exception) {
            var2.printStackTrace()
            return
        }
        try {
            if (isUid && attributes.containsKey(uid) && attributes[uid] == StringDecoder.decode("", "")) {
                return
            }
            attributes[key] = value
            // attributes is updated before the Firebase call, so it changes even when that call
            // throws.
            FirebaseAnalytics.getInstance(c).a.zzb(key, value)
        } catch (var3: Exception) {
            var3.printStackTrace()
        }
    }

    object ChannelHandler : HostApi {
        /**
         * Returns false until application, its context and callback are all set. Unknown keys also
         * return false.
         */
        override fun onFlagCheck(key: String): Boolean {
            var res = false
            val c = application
            if (c != null && c.applicationContext != null && callback != null) {
                res = when (key) {
                    "splash_frag_a" -> SplashFragmentA.instance.isLoaded()
                    "splash_frag_b" -> SplashFragmentB.instance.isLoaded()
                    "key_splash" -> SplashAd.instance.isLoaded()
                    "key_guide_lan" -> LanguageGuideCardA.instance.hasNativeAd()
                    else -> false
                }
            }
            return res
        }

        /**
         * When LaunchCondition holds, the screen is handed to Dart through the channel or through
         * a task posted to the main looper after 1500 ms. Otherwise the ad is shown natively on
         * the current activity. Unknown keys and a missing application or callback do nothing.
         */
        override fun openScreen(key: String) {
            val c = application ?: return
            if (callback == null) return

            when (key) {
                "splash_frag_a" -> if (LaunchCondition.isMet(c)) {
                    val ch = channel
                    if (ch != null) ch.call(key, false, DefaultSupplier2(2))
                } else CurrentActivityHolder.currentActivity?.let { SplashFragmentA.instance.show(it) }

                "splash_frag_b" -> if (LaunchCondition.isMet(c)) {
                    val h = Handler(Looper.getMainLooper())
                    h.postDelayed(UiActionTask(key, 2), 1500L)
                } else CurrentActivityHolder.currentActivity?.let { SplashFragmentB.instance.show(it) }

                "key_splash" -> if (LaunchCondition.isMet(c)) {
                    val h = Handler(Looper.getMainLooper())
                    h.postDelayed(ActivityHandlerRunnable(key, 2), 1500L)
                } else CurrentActivityHolder.currentActivity?.let { SplashAd.instance.show(it) }

                "key_guide_lan" -> if (LaunchCondition.isMet(c)) {
                    val ch = channel
                    if (ch != null) ch.call(key, false, AdManager())
                } else {
                    LanguageGuideCardA.instance.requestAd(c)
                    // The second language-guide card is requested only while the splash config
                    // flag is off.
                    if (!SplashAdConfig.isEnabledByConfig()) {
                        LanguageGuideCardB.instance.requestAd(c)
                    }
                }
            }
        }

        /**
         * Picks one of four paths by key. A decoded status key builds a field list, a second
         * decoded key returns AttrsSender.summary(), a key containing the decoded separator is
         * split and each part resolved, and any other key is resolved directly. Any exception
         * returns an empty string.
         */
        override fun getStringByKey(key: String): String {
            return try {
                if (StringDecoder.decode("", "") == key) {
                    val params = ArrayList<String>()

                    val c3 = application
                    // With no application the list stays empty, so the joined result is an empty
                    // string.
                    if (c3 != null) {
                        val flag = if (callback != null) true.toString() else StringDecoder.decode("", "")
                        params.add(flag)
                        params.add(AttrsSender.state().toString())

                        // Stays false when the service lookup or the cast fails.
                        var hasSim = false
                        try {
                            val tm = c3.getSystemService(StringDecoder.decode("", "")) as TelephonyManager
                            val ss = tm.simState
                            // Counts a SIM as present only when its state is not absent, unknown
                            // or not ready. For example, SIM_STATE_READY gives true and
                            // SIM_STATE_ABSENT gives false.
                            hasSim = ss != TelephonyManager.SIM_STATE_ABSENT &&
                                    ss != TelephonyManager.SIM_STATE_UNKNOWN &&
                                    ss != TelephonyManager.SIM_STATE_NOT_READY
                        } catch (var8: Exception) {
                            var8.printStackTrace()
                        }

                        params.add(hasSim.toString())
                        params.add(StringDecoder.decode("", ""))
                        // A missing resource throws, and the outer catch then turns the whole
                        // result into an empty string.
                        val layout = c3.resources.getInteger(2131427340)
                        params.add(layout.toString())
                        params.add(AttributionManager.sourceCode.toString())

                        val deg = AttrsSender.describe(c3)
                        // Empty values are replaced with a decoded placeholder so that no field in
                        // the joined list is blank.
                        params.add(if (deg.length == 0) StringDecoder.decode("", "") else deg)

                        val resolver = callback
                        // With no resolver, null is passed on and withToken alone decides the
                        // value.
                        val firstToken = resolver?.resolve(application, StringDecoder.decode("", ""))
                        val finalToken = AttrsSender.withToken(c3, firstToken)
                        params.add(if (finalToken.length == 0) StringDecoder.decode("", "") else finalToken)

                        // Chooses between two decoded markers depending on whether emptyValue is
                        // non-empty.
                        val gchk = if (AttributionManager.emptyValue.length > 0) {
                            StringDecoder.decode("", "")
                        } else {
                            StringDecoder.decode("", "")
                        }
                        params.add(gchk)

                        params.add(StringDecoder.decode("", ""))
                    }

                    params.joinToString(StringDecoder.decode("", ""))
                } else if (StringDecoder.decode("", "") == key) {
                    AttrsSender.summary()
                } else if (key.contains(StringDecoder.decode("", ""), false)) {
                    // For example, a key made of parts a and b resolves each one, uses
                    // defaultValue for any part that resolves to null or empty, and joins the
                    // results in order.
                    val parts = key.split(StringDecoder.decode("", ""))
                    val values = ArrayList<String>(parts.size)
                    for (extKey in parts) {
                        val key2 = callback?.resolve(application, extKey)
                        values.add(if (key2.isNullOrEmpty()) defaultValue else key2)
                    }
                    values.joinToString(StringDecoder.decode("", ""))
                } else {
                    val id = callback?.resolve(application, key)
                    if (id.isNullOrEmpty()) defaultValue else id
                }
            } catch (var8: Exception) {
                var8.printStackTrace()
                ""
            }
        }

        /**
         * Parses the raw text as JSON. If applyConfig consumed it as a config message, nothing is
         * logged. Otherwise typed values are copied into a Bundle and the event is logged only
         * when a non-empty name was found. Invalid JSON is caught and printed.
         */
        override fun logEvent(raw: String) {
            try {
                val c = application ?: return
                val data = JSONObject(raw)
                if (applyConfig(c, data)) return
                var eventName = ""
                val bundle = Bundle()
                for (k in data.keys()) {
                    val v = data.opt(k)
                    if (v == null) continue
                    // A non-string value under the name key does not become the name. It falls
                    // through to the type checks and, if it is an Int, Long, Double or Boolean,
                    // lands in the bundle.
                    if (k == StringDecoder.decode("", "") && v is String) eventName = v
                    else if (v is String) bundle.putString(k, v)
                    else if (v is Int) bundle.putInt(k, v)
                    else if (v is Long) bundle.putLong(k, v)
                    else if (v is Double) bundle.putDouble(k, v)
                    else if (v is Boolean) bundle.putBoolean(k, v)
                }
                // Without a string name entry the collected values are discarded. Nested objects
                // and arrays were never copied into the bundle.
                if (eventName.length > 0) {
                    FirebaseAnalytics.getInstance(c).b(bundle, eventName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
