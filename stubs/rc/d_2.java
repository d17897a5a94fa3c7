// Stand-in for the Firebase installations API type under its short name.
package rc;

public interface d_2 {
}
