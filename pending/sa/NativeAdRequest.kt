/*
 * Holds the settings for one native ad request. The shared targeting values (ad unit, keywords,
 * custom targeting, content URLs, callbacks, JSON) go to the ka.h_2 superclass. The remaining
 * constructor values stay as read-only properties and are handed back unchanged through the ja.g_2
 * and k_2 overrides. The nested a_2 class collects the fields for such a request, starting from
 * fixed defaults.
 */
package sa

import android.os.Bundle
import ka.C_2

/**
 * Defines a configuration for requesting a native ad.
 */
class NativeAdRequest(
    adUnitId: String,
    keywords: LinkedHashSet<String>,
    customTargetingKey: String,
    customTargeting: LinkedHashMap<String, Any?>,
    customTargetingBundle: Bundle,
    contentUrls: HashSet<String>,
    neighboringContentUrls: HashSet<String>,
    callbacks: LinkedHashMap<String, Any?>,
    json: String,
    val k: List<c_2.a_2>,
    val l: List<String>,
    val m: Boolean,
    val n: c_2.b_2,
    val o: ka.c_2,
    val p: C_2?,
    val q: c_2.c_3?,
    val r: Boolean,
    val s: Boolean,
    val t: ja.a_2?,
    val u: List<ja.a_2>,
    val v: Boolean,
    val w: Boolean
) : ka.h_2(
    adUnitId,
    keywords,
    customTargetingKey,
    customTargeting,
    customTargetingBundle,
    contentUrls,
    neighboringContentUrls,
    callbacks,
    json
), ja.g_2, k_2 {

    /**
     * Each override below returns one constructor property as is, but the method letters do not
     * match the property letters (a() returns u, d() returns q, j() returns r), so keep each
     * pairing when renaming.
     */
    override fun f(): List<c_2.a_2> = k

    override fun a(): List<ja.a_2> = u

    override fun b(): List<String> = l

    override fun c(): Boolean = m

    override fun d(): c_2.c_3? = q

    override fun e(): C_2? = p

    override fun g(): ka.c_2 = o

    /**
     * Returns the single nullable t, as opposed to the list u returned by a().
     */
    override fun getAdSize(): ja.a_2? = t

    override fun h(): c_2.b_2 = n

    override fun i(): Boolean = s

    override fun j(): Boolean = r

    override fun k(): Boolean = v

    /** Builder for [NativeAdRequest] objects. */
    class a_2(adUnitId: String, val j: List<c_2.a_2>) : ka.m_2<a_2>(adUnitId) {
        /**
         * Starting values until a caller changes them: both flags false, o null, k empty, m
         * UNKNOWN and n TOP_RIGHT.
         */
        var l: Boolean = false
        var o: C_2? = null
        var p: Boolean = false
        var k: List<String> = emptyList()
        var m: c_2.b_2 = c_2.b_2.UNKNOWN
        var n: ka.c_2 = ka.c_2.TOP_RIGHT
        val q: List<ja.a_2> = emptyList()

        /**
         * Returns this same builder, typed as a_2.
         */
        override fun a(): a_2 = this
    }

}
