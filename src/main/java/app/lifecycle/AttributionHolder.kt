package app.lifecycle

import com.adjust.sdk.AdjustAttribution

/**
 * Wraps an Adjust SDK [AdjustAttribution] value.
 */
class AttributionHolder(@JvmField val attribution: AdjustAttribution)
