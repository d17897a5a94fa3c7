// Stand-in for the picker widget library's NumberPickerView (com.peppa.widget, not served): a
// vertical wheel of values from minValue to maxValue that shows the value in the middle row and
// its neighbours, moves one step per row dragged and tells its listeners.
package com.peppa.widget.picker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws a three-row wheel of the values from minValue to maxValue, with the current value in the
 * middle row in the larger selected paint. Each full row of vertical drag, or a quick tap on the
 * top or bottom row, steps one value through changeTo. changeTo clamps the target, or wraps it
 * when wrapping is on, and tells both listeners only when the value actually changes.
 */
public class NumberPickerView extends View {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public interface OnValueChangedListener {
        void onValueChanged(NumberPickerView picker);
    }

    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private String[] displayedValues;
    private boolean wrapSelectorWheel = false;
    private OnValueChangeListener changeListener;
    private OnValueChangedListener changedListener;
    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downY;
    private float dragged;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        normalPaint.setTextAlign(Paint.Align.CENTER);
        normalPaint.setTextSize(16 * density);
        normalPaint.setColor(Color.GRAY);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(22 * density);
        selectedPaint.setColor(Color.BLACK);
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (value < minValue) {
            value = minValue;
        }
        invalidate();
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (value > maxValue) {
            value = maxValue;
        }
        invalidate();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    /** Shows [values] (indexes 0 to size - 1) with [value] selected. */
    public void setValues(int value, String[] values) {
        this.displayedValues = values;
        this.minValue = 0;
        this.maxValue = values.length - 1;
        setValue(value);
    }

    public void setWrapSelectorWheel(boolean wrap) {
        this.wrapSelectorWheel = wrap;
    }

    public void setContentNormalTextTypeface(Typeface typeface) {
        normalPaint.setTypeface(typeface);
        invalidate();
    }

    public void setContentSelectedTextTypeface(Typeface typeface) {
        selectedPaint.setTypeface(typeface);
        invalidate();
    }

    public void setSelectedTextColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    public void setNormalTextColor(int color) {
        normalPaint.setColor(color);
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        this.changeListener = listener;
    }

    public void setOnValueChangedListener(OnValueChangedListener listener) {
        this.changedListener = listener;
    }

    /** Moves from fromValue to toValue; the listeners hear of it when needRespond is set. */
    public void smoothScrollToValue(int fromValue, int toValue, boolean needRespond) {
        // The value jumps to toValue at once, with none of the animated scroll that the library's
        // picker runs. When needRespond is false, the change goes through setValue and no listener
        // hears of it.
        value = Math.max(minValue, Math.min(maxValue, fromValue));
        if (needRespond) {
            changeTo(toValue);
        } else {
            setValue(toValue);
        }
    }

    /** Text shown for a value: its displayed value when there is one, else the number. */
    public String getText(int forValue) {
        int index = forValue - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(forValue);
    }

    private void changeTo(int newValue) {
        int target = newValue;
        if (target < minValue || target > maxValue) {
            if (!wrapSelectorWheel || maxValue < minValue) {
                target = Math.max(minValue, Math.min(maxValue, target));
            } else {
                int count = maxValue - minValue + 1;
                target = minValue + (((target - minValue) % count) + count) % count;
            }
        }
        int old = value;
        value = target;
        invalidate();
        if (old != value) {
            if (changeListener != null) {
                changeListener.onValueChange(this, old, value);
            }
            if (changedListener != null) {
                changedListener.onValueChanged(this);
            }
        }
    }

    private float rowHeight() {
        return Math.max(1f, getHeight() / 3f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float row = rowHeight();
        float x = getWidth() / 2f;
        for (int i = -1; i <= 1; i++) {
            int shown = value + i;
            if (shown < minValue || shown > maxValue) {
                if (!wrapSelectorWheel || maxValue < minValue) {
                    continue;
                }
                int count = maxValue - minValue + 1;
                shown = minValue + (((shown - minValue) % count) + count) % count;
            }
            Paint paint = i == 0 ? selectedPaint : normalPaint;
            float y = row * (i + 1) + row / 2f - (paint.descent() + paint.ascent()) / 2f;
            canvas.drawText(getText(shown), x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragged = 0f;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - downY;
                downY = event.getY();
                float row = rowHeight();
                while (dragged >= row) {
                    dragged -= row;
                    changeTo(value - 1);
                }
                while (dragged <= -row) {
                    dragged += row;
                    changeTo(value + 1);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(dragged) < 1f && event.getEventTime() - event.getDownTime() < 300) {
                    // A tap on the upper or lower row steps towards it.
                    float y = event.getY();
                    if (y < rowHeight()) {
                        changeTo(value - 1);
                    } else if (y > rowHeight() * 2) {
                        changeTo(value + 1);
                    }
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (64 * density), widthMeasureSpec);
        int height = resolveSize((int) (150 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
