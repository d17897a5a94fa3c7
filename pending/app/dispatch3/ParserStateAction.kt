package app.dispatch3

import callbacks.Supplier
import com.inmobi.media.em
import org.xmlpull.v1.XmlPullParser

/**
 * Defers one call to em.a, passing parser, state, reader and result in that order.
 */
class ParserStateAction(
    private val parser: XmlPullParser,
    private val reader: em,
    private val stateRef: kotlin.jvm.internal.C_2<Any?>,
    private val resultRef: kotlin.jvm.internal.C_2<Any?>,
) : Supplier {
    override fun invoke(): Any? = em.a(parser, stateRef, reader, resultRef)
}
