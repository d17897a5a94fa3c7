// Stand-in for an internal XML reader of the InMobi SDK (com.inmobi.media.em), only as far as the
// app's merged dispatch class InitTask calls it: g() reads the text of the element the parser is on.
package com.inmobi.media;

import org.xmlpull.v1.XmlPullParser;

public class em {
    public static Object g(XmlPullParser parser, em reader) {
        try {
            return parser.nextText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Reads the text of the element the parser is on, as g() does (ResultHandler kind 0). */
    public static Object b(XmlPullParser parser, em reader) {
        return g(parser, reader);
    }

    /** The SDK's other parse steps (ParserStateAction, ParserOrGateAction, ParseOrLaunchTask): they answer nothing. */
    public static Object a(XmlPullParser parser, kotlin.jvm.internal.Ref.ObjectRef<Object> state, em reader, kotlin.jvm.internal.Ref.ObjectRef<Object> result) {
        return null;
    }

    public static Object c(XmlPullParser parser, em reader) {
        return null;
    }

    public static Object e(XmlPullParser parser, em reader) {
        return null;
    }

    /** The reader step app.dispatch3.ConditionalSupplier kind 0 calls; with the SDK absent it reads nothing. */
    public static Object d(XmlPullParser parser, em reader) {
        return null;
    }
}
