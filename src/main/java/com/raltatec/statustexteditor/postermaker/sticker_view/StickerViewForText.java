package com.raltatec.statustexteditor.postermaker.sticker_view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A sticker on the canvas: the main view of a subclass with a flip control at its top left and a
 * scale control at its bottom right. Dragging the body moves the sticker, dragging the scale
 * control scales it, and a tap on the body clicks it.
 */
public abstract class StickerViewForText extends FrameLayout {
    private TextView iv_flip;
    private TextView iv_scale;
    private float lastX, lastY;
    private boolean moved;

    public StickerViewForText(Context context) {
        super(context);
        init(context);
    }

    public StickerViewForText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StickerViewForText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public abstract View getMainView();

    public View getImageViewFlip() {
        return iv_flip;
    }

    /**
     * Called after each step of a drag on the scale control, with whether the sticker grew.
     */
    protected void onScaling(boolean scaleUp) {
    }

    private void init(Context context) {
        // The flip control exists before getMainView runs, so that a subclass can hide it there.
        iv_flip = control(context, "\u21c4", Gravity.TOP | Gravity.START);
        iv_scale = control(context, "\u2922", Gravity.BOTTOM | Gravity.END);
        addView(getMainView(), 0);
        iv_flip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                getMainView().setScaleX(-getMainView().getScaleX());
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    moved = false;
                } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    setTranslationX(getTranslationX() + event.getRawX() - lastX);
                    setTranslationY(getTranslationY() + event.getRawY() - lastY);
                    moved = true;
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && !moved) {
                    performClick();
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
        iv_scale.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Dragging away from the sticker's top left grows it by the share of its width
                    // that the finger moved.
                    float step = (event.getRawX() - lastX + event.getRawY() - lastY) / 2;
                    float scale = Math.max(0.2f, getScaleX() * (1 + step / Math.max(getWidth(), 1)));
                    setScaleX(scale);
                    setScaleY(scale);
                    onScaling(step > 0);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });
    }

    private TextView control(Context context, String sign, int gravity) {
        TextView control = new TextView(context);
        control.setText(sign);
        control.setTextColor(Color.WHITE);
        control.setBackgroundColor(Color.DKGRAY);
        control.setGravity(Gravity.CENTER);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(control, new LayoutParams(size, size, gravity));
        return control;
    }
}
