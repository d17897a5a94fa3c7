// Stand-in for an HTTP client library's parsed URL (under the renamed package http) whose password part
// app/ads2/DeferredComputation (kind 1) cuts out of the URL text: the protocol, the whole URL text and the password.
package http

class URLProtocol(val name: String)

class Url(val protocol: URLProtocol, val urlString: String, val password: String?)
