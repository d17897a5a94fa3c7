package install.referrer

/** The ad decision's inputs as last advised: the install source, its referrer and the step that set them. */
class AdviceState {
    var source: Int = -1
        private set
    var referrer: String = ""
        private set
    var step: Int = 0
        private set

    fun advise(source: Int, referrer: String, step: Int) {
        this.source = source
        this.referrer = referrer
        this.step = step
    }
}
