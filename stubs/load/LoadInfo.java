// Stand-in for a media player SDK's load event info (renamed package); only the type.
package load;

public class LoadInfo {
}
