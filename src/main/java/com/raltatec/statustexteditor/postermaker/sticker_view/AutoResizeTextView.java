/*
 * Fits text to a width limit by shrinking only; it never grows back, and it acts only when
 * measured with a bounded width.
 */
package com.raltatec.statustexteditor.postermaker.sticker_view;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A TextView that shrinks its text size, a pixel at a time, while its widest line does not fit the
 * width it is given.
 */
public class AutoResizeTextView extends TextView {
    private static final float MIN_TEXT_SIZE = 8;

    public AutoResizeTextView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            float room = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            TextPaint paint = new TextPaint(getPaint());
            float size = getTextSize();
            // Trial sizes go on a copy of the paint, so the view is untouched while it searches.
            // For example, 40 px steps down by one until the widest line fits or 8 px is reached.
            while (size > MIN_TEXT_SIZE && widestLine(paint) > room) {
                size--;
                paint.setTextSize(size);
            }
            // setTextSize asks for a new layout, so it is called only when the size really
            // changed.
            if (size != getTextSize()) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private float widestLine(TextPaint paint) {
        float widest = 0;
        for (String line : getText().toString().split("\n")) {
            widest = Math.max(widest, paint.measureText(line));
        }
        return widest;
    }
}
