package app.ads.config

import com.google.gson.annotations.SerializedName

/**
 * Config request body; each JSON key comes from its SerializedName annotation.
 */
data class ConfigLoaderRequest(
    @SerializedName("app_id") val appId: String,
    @SerializedName("ad_unit_id") val adUnitId: String?,
    @SerializedName("is_init") val isCalledFromInit: Boolean,
    @SerializedName("pn") val packageName: String,
    @SerializedName("version") val versionCode: Int?,
    @SerializedName("js") val afmaVersion: String,
    @SerializedName("experiment_ids") val experimentIds: String
)
