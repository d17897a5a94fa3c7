/*
 * Exception that carries an optional numeric code along with its message.
 */
package api.message

class ApiException(code: Int?, msg: String) : Exception(msg) {
    val code: Int? = code
}
