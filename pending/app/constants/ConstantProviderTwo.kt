/*
 * Returns an integer code read from CodeSourceTwo on every call, with no caching.
 */
package app.constants

import app.platform.CodeSourceTwo

object ConstantProviderTwo {
    fun getCodeTwo(): Int = CodeSourceTwo.readCode()
}
