package feedback

import java.util.concurrent.atomic.AtomicLong

/**
 * A reminder stored in the ALARM table of "global_alarm.db" (see AlarmDao for the columns): its
 * reminder type, time of day, repeat mask of weekdays (Sunday 1, Saturday 2, Friday 4, Thursday 8,
 * Wednesday 16, Tuesday 32, Monday 64; 127 is every day) and on/off state.
 *
 * The callers name some columns in more than one way: weekFlag, weeks and repeatDays are the
 * repeat mask (repeatFlag), enabled and isEnabled are enable, updatedAt is updateTime and extra is
 * soundId. A new alarm gets a fresh id, since AlarmDao always binds the primitive key and saves
 * with insertOrReplace.
 */
class Alarm @JvmOverloads constructor(
    @JvmField var hour: Int = 0,
    @JvmField var minute: Int = 0,
    weekFlag: Int = 0,
) {
    @JvmField var id: Long = nextId()
    @JvmField var type: Int = 0
    @JvmField var repeatFlag: Int = weekFlag
    @JvmField var soundId: Int = 0
    @JvmField var enable: Boolean = false
    @JvmField var updateTime: Long = 0
    @JvmField var isDeleted: Boolean = false
    @JvmField var other: String? = null
    @JvmField var int1: Int = 0
    @JvmField var int2: Int = 0
    @JvmField var float1: Float = 0f
    @JvmField var float2: Float = 0f
    @JvmField var long1: Long = 0
    @JvmField var long2: Long = 0
    @JvmField var long3: Long = 0
    @JvmField var temp1: String? = null
    @JvmField var temp2: String? = null
    @JvmField var temp3: String? = null

    /** When this alarm was made in this process; not a column, so 0 after a reload. */
    var createTime: Long = System.currentTimeMillis()

    var time: Long
        get() = createTime
        set(value) {
            createTime = value
        }

    var weekFlag: Int
        get() = repeatFlag
        set(value) {
            repeatFlag = value
        }

    var weeks: Int
        get() = repeatFlag
        set(value) {
            repeatFlag = value
        }

    var repeatDays: Int
        get() = repeatFlag
        set(value) {
            repeatFlag = value
        }

    var enabled: Boolean
        get() = enable
        set(value) {
            enable = value
        }

    val isEnabled: Boolean
        get() = enable

    var updatedAt: Long
        get() = updateTime
        set(value) {
            updateTime = value
        }

    val extra: Int
        get() = soundId

    override fun toString(): String =
        "Alarm(id=$id, type=$type, $hour:$minute, repeat=$repeatFlag, enable=$enable, deleted=$isDeleted)"

    private companion object {
        private val lastId = AtomicLong()

        /** Ids from the clock, strictly increasing within the process. */
        fun nextId(): Long {
            val now = System.currentTimeMillis()
            while (true) {
                val last = lastId.get()
                val next = if (now > last) now else last + 1
                if (lastId.compareAndSet(last, next)) return next
            }
        }
    }
}
