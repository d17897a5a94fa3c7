package app.query

import values.MultiValueMapBuilder

/**
 * 可变参数
 *
 */
public sealed interface MutableParameters : MultiValueMapBuilder
