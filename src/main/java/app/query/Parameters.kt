/*
 * Read-only multi-value parameter map; being sealed, only this module implements it.
 */
package app.query

import values.MultiValueMap

/**
 * 参数
 *
 */
public sealed interface Parameters : MultiValueMap {
    public companion object Default
}
