// Stand-in for Firebase's library version entry (renamed package platform): a library name and version.
package platform;

public class VersionInfo {
}
