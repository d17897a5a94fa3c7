/*
 * Abstract dialog base that adds nothing to ScreenHolder.
 */
package app.base

abstract class BaseDialog : ScreenHolder()
