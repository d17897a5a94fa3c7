// Stand-in for a log-upload SDK's queued record (renamed package); only the type.
package app.log.core;

public class LogRecord {
}
