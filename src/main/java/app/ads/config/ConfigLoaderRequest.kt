package app.ads.config

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Config request body; each JSON key comes from its JsonField annotation.
 */
data class ConfigLoaderRequest(
    @JsonField("app_id") val appId: String,
    @JsonField("ad_unit_id") val adUnitId: String?,
    @JsonField("is_init") val isCalledFromInit: Boolean,
    @JsonField("pn") val packageName: String,
    @JsonField("version") val versionCode: Int?,
    @JsonField("js") val afmaVersion: String,
    @JsonField("experiment_ids") val experimentIds: String
)
