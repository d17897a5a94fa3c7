// Stand-in for a media player SDK's media period (renamed package); only its callback type.
package source;

public interface MediaPeriodBase {
    interface Callback {
        void onContinueLoadingRequested(Object period);
    }
}
