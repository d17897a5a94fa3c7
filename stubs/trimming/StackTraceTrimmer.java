// Stand-in for Crashlytics' stack-trace trimming strategy interface (renamed package).
package trimming;

public interface StackTraceTrimmer {
    StackTraceElement[] trimStackTrace(StackTraceElement[] stackTrace);
}
