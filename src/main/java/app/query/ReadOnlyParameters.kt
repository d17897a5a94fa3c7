/*
 * Wraps a parsed key-to-values map as Parameters, visible only within this module.
 */
package app.query

import values.MultiValueMapBase

/**
 * 只读参数
 *
 */
internal class ReadOnlyParameters(parameters: Map<String, List<String>>) : MultiValueMapBase(parameters), Parameters {
    override fun toString(): String = "Parameters ${entries()}"
}
