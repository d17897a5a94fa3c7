package app.query

import values.MultiValueMapBuilderBase

/**
 * 参数构建器
 *
 */
public class ParametersBuilder : MultiValueMapBuilderBase(), MutableParameters
