// Stand-in for a media player SDK's media load data (renamed package); only the type.
package load;

public class LoadDataInfo {
}
