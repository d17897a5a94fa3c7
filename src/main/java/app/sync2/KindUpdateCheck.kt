package app.sync2

/** A remote setting replaces the local one when it was saved later than the local preferences. */
class FirstKindUpdateCheck : (Long, Any) -> Boolean {
    override fun invoke(remoteTime: Long, localTime: Any): Boolean = remoteTime > localTime as Long
}

class SecondKindUpdateCheck : (Long, Any) -> Boolean {
    override fun invoke(remoteTime: Long, localTime: Any): Boolean = remoteTime > localTime as Long
}

class ThirdKindUpdateCheck : (Long, Any) -> Boolean {
    override fun invoke(remoteTime: Long, localTime: Any): Boolean = remoteTime > localTime as Long
}
