package app.settings

/** The value that Home's cards show while there is no record of their kind. */
class CardTextFactory(private val kind: Int) : () -> String {
    override fun invoke(): String = "--"
}
