// Stand-in for Play In-App Review's ReviewException (a failed review request and its error code).
package cb

class ReviewException(val errorCode: Int) : Exception("Review error $errorCode")
