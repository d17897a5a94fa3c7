// Stand-in for Firebase Installations' id listener (renamed package listeners): told the installation id changed (app/dispatch4/TaskRunnable).
package listeners;

public interface IdListener {
    void onIdChanged();
}
