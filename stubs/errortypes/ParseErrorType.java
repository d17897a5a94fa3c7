// Stand-in for Credential Manager's parse-error type (androidx.credentials, renamed package errortypes), as ads/nativead/view/ErrorCallbackTask reports it.
package errortypes;

public class ParseErrorType {
}
