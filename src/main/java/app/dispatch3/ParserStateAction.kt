/*
 * Defers a call to em.a with the parser, the reader and both shared refs, so the callee can read
 * or replace state and result when invoked.
 */
package app.dispatch3

import functions.Supplier
import com.inmobi.media.em
import org.xmlpull.v1.XmlPullParser

class ParserStateAction(
    private val parser: XmlPullParser,
    private val reader: em,
    private val stateRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
    private val resultRef: kotlin.jvm.internal.Ref.ObjectRef<Any?>,
) : Supplier<Any?> {
    override fun invoke(): Any? = em.a(parser, stateRef, reader, resultRef)
}
