// Stand-in for a media player SDK internal (obfuscated I9.w: a playback state value) that app/tasks/TaskRunnable (kind 0) stores on its controller.
package I9;

public class w {
}
