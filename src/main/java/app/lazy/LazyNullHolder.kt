/*
 * Singleton exposing one shared x1_2 built from a block that returns null.
 */
package app.lazy

import T.x1_2

object LazyNullHolder {
    val nullLazy: x1_2<Any?> = x1_2 { null }
}
