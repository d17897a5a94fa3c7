// Stand-in for a media player SDK's subtitle cue and its builder (under the renamed package cue): only the bitmap cue fields that subtitle/pgs/PgsDecoder sets.
package cue;

import android.graphics.Bitmap;

public final class Cue {
    public final Bitmap bitmap;
    public final float position;
    public final int positionAnchor;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    public final float size;
    public final float bitmapHeight;

    Cue(Builder builder) {
        this.bitmap = builder.bitmap;
        this.position = builder.position;
        this.positionAnchor = builder.positionAnchor;
        this.line = builder.line;
        this.lineType = builder.lineType;
        this.lineAnchor = builder.lineAnchor;
        this.size = builder.size;
        this.bitmapHeight = builder.bitmapHeight;
    }

    public static final class Builder {
        public Bitmap bitmap;
        public float position;
        public int positionAnchor;
        public float line;
        public int lineType;
        public int lineAnchor;
        public float size;
        public float bitmapHeight;

        public Cue build() {
            return new Cue(this);
        }
    }
}
