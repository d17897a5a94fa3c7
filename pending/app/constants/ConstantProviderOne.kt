/*
 * Returns an integer code read from CodeSourceOne on every call, with no caching.
 */
package app.constants

import app.platform.CodeSourceOne

object ConstantProviderOne {
    fun getCodeOne(): Int = CodeSourceOne.readCode()
}
