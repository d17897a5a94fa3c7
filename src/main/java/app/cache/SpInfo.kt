/*
 * Holds one cached value with the time it was stored, and can be saved through Java serialization
 * or through Gson under fixed JSON keys.
 */
package app.cache

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * spInfo 用来存储数据
 *
 * @property value 缓存的实际数据
 * @property updateTime 更新时间
 */
class SpInfo<T>(
    updateTime: Long,
    value: T?
) : Serializable {
    /**
     * Gson maps these fields through the SerializedName keys, so renaming the Kotlin properties
     * leaves the stored JSON unchanged.
     */
    @field:SerializedName("value")
    private var value: T? = value

    @field:SerializedName("updateTime")
    private var updateTime: Long = updateTime

    fun getUpdateTime(): Long {
        return updateTime
    }

    fun getValue(): T? {
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SpInfo<*>) {
            return false
        }
        if (value != other.value) {
            return false
        }
        return updateTime == other.updateTime
    }

    override fun hashCode(): Int {
        // A null value hashes as 0, so an entry with a null value and updateTime 5 hashes to 5,
        // which stays consistent with equals.
        return (value?.hashCode() ?: 0) * 31 + updateTime.hashCode()
    }

    override fun toString(): String {
        return "SpInfo(value=$value, updateTime=$updateTime)"
    }
}
