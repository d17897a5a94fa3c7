/*
 * Runs a continuation under a different context while handing every result straight to the wrapped
 * one.
 */
package app.flow

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

private class ContinuationWrapper<T>(
  private val delegate: Continuation<T>,
  override val context: CoroutineContext
) : Continuation<T>, CoroutineStackFrame {
  /**
   * Stack walks pass through to the delegate only when it is a stack frame; this wrapper adds no
   * element.
   */
  override val callerFrame: CoroutineStackFrame?
    get() = delegate as? CoroutineStackFrame

  override fun getStackTraceElement(): StackTraceElement? = null

  override fun resumeWith(result: Result<T>) = delegate.resumeWith(result)

}
