// Stand-in for Firebase Installations' exception (renamed package installations).
package installations;

public class InstallationException extends Exception {
}
