/*
 * Serves several interfaces from one untyped value that is cast on each call: as
 * TrackerChartLayout when a chart entry is selected, as a List for lookups, and as a holder of a
 * Context for install-status listening.
 */
package heartrate.chart

import android.content.Context
import android.content.IntentFilter
import com.android.module.hr.db.HeartRateInfo
import com.android.module.hr.view.chart.TrackerChartLayout
import java.util.Collections

class HeartRateChartAdapter(
    private val data: Any
) : Ya.c_2,
    w8.d_2,
    u9.g_2 {

    override fun a(a: Long): Int =
        if (a < 0L) 0 else -1

    override fun c(index: Int): Long {
        H9.a_2.b(index == 0)
        return 0L
    }

    override fun b(e: q8.i_2?, h: s8.c_2?) {
        // A null entry or entry value ends the call, while a null h still notifies the listener
        // without moving the highlight.
        val entity = e?.b ?: return

        (data as TrackerChartLayout).also {
            if (h != null) {
                it.highlight = h.a
            }
            it.selectedHighlightListener?.invoke(entity as HeartRateInfo)
        }
    }

    override fun zza(): Any {
        val context: Context = (data as Xa.j_2).a.a
        return Xa.e_2(
            Ya.n_2("AppUpdateListenerRegistry"),
            IntentFilter("com.google.android.play.core.install.ACTION_INSTALL_STATUS"),
            context
        )
    }

    /**
     * Any negative value gives an empty list, and 0 or more returns data itself.
     */
    override fun d(a: Long): List<*> =
        if( a >= 0L ) data as List<*>  else Collections.emptyList<Any>()

    override fun e(): Int = 1
}
