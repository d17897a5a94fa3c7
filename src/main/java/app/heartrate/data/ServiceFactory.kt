/*
 * Works as a lazy initializer whose result depends on kind. Kind 0 opens the writable heartrate.db
 * at schema version 1, registers HeartRateInfoDao and returns a new DAO session. Kind 1 returns
 * Base64-decoded text, kind 2 returns a service from an SDK locator, and other kinds return Unit.
 */
package app.heartrate.data

import android.util.Base64
import app.db.heartrate.HeartRateDaoMaster
import app.events.ContextHolder
import com.android.module.hr.db.gen.HeartRateInfoDao
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.q_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.r_2
import org.greenrobot.greendao.database.StandardDatabase

class ServiceFactory(private val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> StandardDatabase(HeartRateDaoMaster.DevOpenHelper(ContextHolder.getAppContext(), "heartrate.db", 1).writableDatabase).let { db -> HeartRateDaoMaster(db, 1).apply { registerDaoClass(HeartRateInfoDao::class.java) }.newSession() }
        1 -> Base64.decode(byteArrayOf(85, 108, 78, 66), Base64.DEFAULT).decodeToString()
        2 -> (com.moloco.sdk.service_locator.d_2.a.value as com.moloco.sdk.internal.services.config.a_2).b(q_2::class.java, r_2.a) as q_2
        else -> Unit
    }
}
