package errors

/** No network, so nothing that needs the server can start. */
class NetworkException : Exception("network unavailable")
