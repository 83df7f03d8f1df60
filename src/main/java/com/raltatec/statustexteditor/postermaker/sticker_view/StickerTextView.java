/*
 * A sticker whose content is an AutoResizeTextView. getMainView builds that view once, white and
 * centered with margins, hides the flip control, and returns the same view on later calls. The
 * other methods read or change the view's text, size, color, typeface, case and underline.
 * getText, setTextSize, setText, getTextColor, setTextColor and getTextFamily return null or do
 * nothing before the view exists. The other methods that use it act on it directly, so getMainView
 * must have run first.
 */
package com.raltatec.statustexteditor.postermaker.sticker_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class StickerTextView extends StickerViewForText {

    public AutoResizeTextView tv_main;

    public StickerTextView(Context context) {
        super(context);
    }

    public StickerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getMainView() {
        // Reusing the view keeps repeated calls from discarding the text and its settings.
        if (tv_main != null) {
            return tv_main;
        }

        tv_main = new AutoResizeTextView(getContext());
        tv_main.setTextColor(Color.WHITE);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        // These margins are raw pixels, not dp.
        params.setMargins(10, 10, 10, 10);
        tv_main.setLayoutParams(params);


        if (getImageViewFlip() != null) {
            getImageViewFlip().setVisibility(View.GONE);
        }

        return tv_main;
    }

    public String getText() {
        if (tv_main != null) {
            return tv_main.getText().toString();
        }
        return null;
    }

    public void setTextSize(float size) {
        if (tv_main != null) {
            tv_main.setTextSize(size);
        }
    }

    /**
     * Divides by scaledDensity; for example 48 px at a scaledDensity of 3.0 gives 16 sp.
     */
    public static float pixelsToSp(Context context, float px) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return px / scaledDensity;
    }

    public float getTextSize() {
        return tv_main.getTextSize();
    }

    public void setText(String text) {
        if (tv_main != null) {
            tv_main.setText(text);
        }
    }

    public Integer getTextColor() {
        if (tv_main != null) {
            return tv_main.getCurrentTextColor();
        }
        return null;
    }

    public void setTextColor(Integer color) {
        if (tv_main != null) {
            tv_main.setTextColor(color);

        }
    }

    public String getTextFamily() {
        if (tv_main != null) {
            // Gives the Typeface object's string form, not the asset path passed to setTextFamily.
            return tv_main.getTypeface().toString();
        }
        return null;
    }

    public void setTextFamily(String family) {
        // family is read as a path inside the app's assets.
        tv_main.setTypeface(Typeface.createFromAsset(getContext().getAssets(), family));


    }

    public void setTextStyle(int style) {
        // A null typeface selects the default family in this style, dropping any family set
        // earlier.
        tv_main.setTypeface(null, style);
    }

    public void setTextUpereSmallCase(boolean smallCase) {
        // The flag is inverted relative to caps: true shows the text as typed, false in capitals.
        if (smallCase) {
            tv_main.setAllCaps(false);
        } else {
            tv_main.setAllCaps(true);
        }
    }

    public void setUnderline(int flag) {
        // Only Paint.UNDERLINE_TEXT_FLAG adds an underline. Any other value sets the flags to 0,
        // clearing every paint flag.
        if (flag == Paint.UNDERLINE_TEXT_FLAG) {
            tv_main.setPaintFlags(tv_main.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            tv_main.setPaintFlags(0);
        }
    }

    public void setTextBold(int style) {
        // Unlike setTextStyle, keeps the current typeface and applies the style to it.
        tv_main.setTypeface(tv_main.getTypeface(), style);
    }


    @Override
    protected void onScaling(boolean scaleUp) {
        super.onScaling(scaleUp);
    }
}
