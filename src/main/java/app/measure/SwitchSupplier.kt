/*
 * A value provider where kind picks what is read from an untyped receiver, and the receiver must
 * match the kind's cast. Kinds 0 to 2 read specific intents or fields. Every other kind reads
 * page_from, defaulting to "history".
 */
package app.measure

import com.android.module.bs.ui.BSResultActivity
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.measure.HeartRateMeasureActivity
import java.util.UUID

/**
 * Shared value provider: [kind] selects which value is read from [receiver].
 */
class SwitchSupplier(
    private val receiver: Any?,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val serializableExtra = (receiver as HeartRateResultActivity).intent.getSerializableExtra("data")
                // This is null when the "data" extra is absent or is not a HeartRateInfo.
                serializableExtra as? HeartRateInfo
            }
            // When the receiver's nested value is null, each call returns a new random UUID, so
            // repeated calls differ.
            1 -> {
                (receiver as com.moloco.sdk.internal.ilrd.a_2).b?.a ?: UUID.randomUUID().toString()
            }
            // This is 0 when UPSTREAM_SOURCE is absent.
            2 -> {
                (receiver as HeartRateMeasureActivity).intent.getIntExtra("UPSTREAM_SOURCE", 0)
            }
            else -> {
                (receiver as BSResultActivity).intent.getStringExtra("page_from") ?: "history"
            }
        }
    }
}
