package bloodpressure.bloodpressureapp.bloodpressuretracker.data

import strings.StringDecoder
import app.data.base.DataStoreBase
import app.cache.SpInfo

internal suspend fun DataStoreBase.saveSpValue(key: String, data: SpInfo<*>) {
    when (val value = data.getValue()) {
        is Long -> saveLong(key, value)

        // Write a string value to the DataStore.
        is String -> saveString(key, value)

        // Write an Int value to the DataStore.
        is Int -> saveInt(key, value)

        // Write a Boolean value to the DataStore.
        is Boolean -> saveBoolean(key, value)

        // Write a Float value to the DataStore.
        is Float -> saveFloat(key, value)

        else -> throw IllegalArgumentException("This type can be saved into DataStore")
    }
    saveLong(StringDecoder.decode("", "") + key, data.getUpdateTime())
}
