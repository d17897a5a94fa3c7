/*
 * Clips a CardView's drawing to a path with its own radius for each corner. The constructor reads
 * the four radii from styled attributes, with 1 pixel as the default for each. onDraw rebuilds the
 * path from the current bounds before every draw, so a new value in a public radius field shows on
 * the next draw.
 */
package com.android.module.framework.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import resources.StyleableAttrs;

/**
 * 圆角CardView,单独设置每个角的圆角大小
 */
public class RadiusCardView extends CardView {


    public float topLeftRadius = 1f;
    public float topRightRadius = 1f;
    public float bottomRightRadius = 1f;
    public float bottomLeftRadius = 1f;

    public final Path path = new Path();

    public RadiusCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 2130969394);
        // The card's single built-in radius is zeroed so that only the clip path shapes the
        // corners.
        setRadius(0);
        // 使用自定义的attr来表示不同的角的值
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.RADIUS_CARD_VIEW);
        // 属性下标：2 左上，3 右上，1 右下，0 左下
        topLeftRadius = typedArray.getDimension(2, 1);
        topRightRadius = typedArray.getDimension(3, 1);
        bottomRightRadius = typedArray.getDimension(1, 1);
        bottomLeftRadius = typedArray.getDimension(0, 1);
        typedArray.recycle();
        setBackground(new ColorDrawable());
    }


    @Override
    public final void onDraw(Canvas canvas) {
        path.reset();
        // addRoundRect takes x/y radius pairs clockwise from the top-left, and each corner's value
        // fills both slots, so every corner is circular.
        path.addRoundRect(getRectF(), new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius}, Path.Direction.CW);
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }

    private RectF getRectF() {
        Rect rect = new Rect();
        // getDrawingRect includes the scroll offset, so the clip follows the visible area rather
        // than the fixed view origin.
        getDrawingRect(rect);
        return new RectF(rect);
    }
}
