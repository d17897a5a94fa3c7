// Stand-in for Firebase Crashlytics' stack-trace trimming strategy interface (app/view/StackTraceTrimmer).
package stacktrace

interface StackTraceTrimmingStrategy {
    fun trim(elements: Array<StackTraceElement?>): Array<StackTraceElement?>
}
