// Stand-in for a Moloco SDK internal supplier under a renamed name (the media loader's lazy supplier); it builds nothing and answers null.
package data;

import kotlin.jvm.functions.Function0;

public class MediaLoaderFactory implements Function0<Object> {
    public MediaLoaderFactory(int kind) {
    }

    @Override
    public Object invoke() {
        return null;
    }
}
