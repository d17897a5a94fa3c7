package app.query

/**
 * 自定义异常
 *
 */
class ParametersParseException(message: String) : Exception(message)
