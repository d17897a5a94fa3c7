// Stand-in for Credential Manager's unknown-error type (androidx.credentials, renamed package errortypes), as ads/nativead/view/PlayerTickTask reports it.
package errortypes;

public class UnknownErrorType {
}
