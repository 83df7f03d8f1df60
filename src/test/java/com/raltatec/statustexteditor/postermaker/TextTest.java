/*
 * Uses the canvas and its dialog the way a user does, then reads the inner TextView of each
 * StickerTextView to check what each step changed. Touches go straight to a view through
 * dispatchTouchEvent, and row indexes 0 to 5 of rv_bottom select the menu tabs.
 */
package com.raltatec.statustexteditor.postermaker;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.raltatec.statustexteditor.postermaker.Activities.EmptyCanvasActivity;
import com.raltatec.statustexteditor.postermaker.Adapters.TextFormatAdapters.EditTextMenuAdapter;
import com.raltatec.statustexteditor.postermaker.sticker_view.AutoResizeTextView;
import com.raltatec.statustexteditor.postermaker.sticker_view.StickerTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.raltatec.statustexteditor.postermaker.CanvasTest.openCanvas;
import static com.raltatec.statustexteditor.postermaker.CanvasTest.row;
import static com.raltatec.statustexteditor.postermaker.CanvasTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a text, moving and scaling stickers, and the six-tab text menu. */
@RunWith(RobolectricTestRunner.class)
public class TextTest {

    /** Types the text into the Text button's input and confirms it. */
    static StickerTextView addText(EmptyCanvasActivity canvas, String text) {
        // The Text button opens an AlertDialog, and ShadowAlertDialog returns the newest one so
        // its input can be filled.
        tap(canvas.findViewById(R.id.btn_text));
        AlertDialog input = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(input).getView()).setText(text);
        // Confirming runs SetData, which appends the sticker; that is why the last child of the
        // canvas is returned.
        tap(input.getButton(AlertDialog.BUTTON_POSITIVE));
        ViewGroup board = canvas.findViewById(R.id.rl_canvas);
        return (StickerTextView) board.getChildAt(board.getChildCount() - 1);
    }

    /**
     * A new event carries x and y as both its local and its raw coordinates, and the sticker's
     * listeners read the raw ones.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        StartApp.idle();
    }

    /**
     * Converts sp to pixels with the app's display metrics, since getTextSize reports pixels.
     */
    static float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, RuntimeEnvironment.getApplication().getResources().getDisplayMetrics());
    }

    @Test
    public void anAddedTextLandsWithItsColourFontAndSize() throws Exception {
        EmptyCanvasActivity canvas = openCanvas();
        StickerTextView sticker = addText(canvas, "Hello");
        assertEquals("Hello", sticker.getText());
        assertEquals(Color.BLACK, sticker.tv_main.getCurrentTextColor());
        // 30 sp is the size askForText passes.
        assertEquals(sp(30), sticker.getTextSize(), 0.01f);
        assertNotSame(Typeface.DEFAULT, sticker.tv_main.getTypeface());
        // StickerTextView hides the flip control, unlike the image sticker whose flip the canvas
        // test uses.
        assertEquals(View.GONE, sticker.getImageViewFlip().getVisibility());
        assertTrue(((RecyclerView) canvas.findViewById(R.id.rv_bottom)).getAdapter() instanceof EditTextMenuAdapter);
    }

    @Test
    public void tappingATextMakesItTheCurrentOne() throws Exception {
        EmptyCanvasActivity canvas = openCanvas();
        StickerTextView first = addText(canvas, "One");
        StickerTextView second = addText(canvas, "Two");
        // Opening filters swaps out the text menu first, so the later check shows the tap brought
        // it back.
        tap(canvas.findViewById(R.id.btn_filters));
        touch(first, MotionEvent.ACTION_DOWN, first.getWidth() / 2f, first.getHeight() / 2f);
        // A down then an up with no move between them counts as a tap. StickerViewForText turns it
        // into performClick, which makes the canvas call showTextMenu.
        touch(first, MotionEvent.ACTION_UP, first.getWidth() / 2f, first.getHeight() / 2f);
        assertTrue(((RecyclerView) canvas.findViewById(R.id.rv_bottom)).getAdapter() instanceof EditTextMenuAdapter);

        tap(row(canvas, R.id.rv_bottom, 0));
        tap(canvas.findViewById(R.id.btn_bold));
        // Bold must land only on the tapped first text, which proves currentText moved to it.
        assertTrue(first.tv_main.getTypeface().isBold());
        assertFalse(second.tv_main.getTypeface().isBold());
    }

    @Test
    public void eachTabShowsItsPanelAndChangesTheCurrentText() throws Exception {
        EmptyCanvasActivity canvas = openCanvas();
        TextView text = addText(canvas, "Hello").tv_main;

        // Row 0 is the format tab; the buttons below go through onFormatClick.
        tap(row(canvas, R.id.rv_bottom, 0));
        assertEquals(View.VISIBLE, canvas.rl_textformat_options.getVisibility());
        tap(canvas.findViewById(R.id.btn_italic));
        assertTrue(text.getTypeface().isItalic());
        tap(canvas.findViewById(R.id.btn_normal));
        assertTrue(text.getTypeface() == null || text.getTypeface().getStyle() == Typeface.NORMAL);
        tap(canvas.findViewById(R.id.btn_underline));
        assertTrue((text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        tap(canvas.findViewById(R.id.btn_no_underline));
        assertEquals(0, text.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);
        tap(canvas.findViewById(R.id.btn_caps));
        assertTrue(text.isAllCaps());
        tap(canvas.findViewById(R.id.btn_no_caps));
        assertFalse(text.isAllCaps());

        // Row 1 shows the fonts panel and hides the format one. Row 2 of rv_fonts is a different
        // font.
        tap(row(canvas, R.id.rv_bottom, 1));
        assertEquals(View.GONE, canvas.rl_textformat_options.getVisibility());
        assertEquals(View.VISIBLE, canvas.rl_item_text_edit_menu.getVisibility());
        Typeface before = text.getTypeface();
        tap(row(canvas, R.id.rv_fonts, 2));
        assertNotSame(before, text.getTypeface());

        tap(row(canvas, R.id.rv_bottom, 2));
        assertEquals(View.VISIBLE, canvas.seekBar_textsize.getVisibility());
        // The slider starts at 30 because applyTextSize turns the 30 sp size back into sp.
        assertEquals(30, canvas.seekBar_textsize.getProgress());
        canvas.seekBar_textsize.setProgress(50);
        assertEquals(sp(50), text.getTextSize(), 0.01f);

        ViewGroup swatches = canvas.findViewById(R.id.ll_colors);
        tap(row(canvas, R.id.rv_bottom, 3));
        assertEquals(View.GONE, canvas.seekBar_textsize.getVisibility());
        assertEquals(View.VISIBLE, canvas.rl_just_for_visible.getVisibility());
        // Swatch 2 is red in the canvas's swatch order.
        tap(swatches.getChildAt(2));
        assertEquals(Color.RED, text.getCurrentTextColor());

        tap(row(canvas, R.id.rv_bottom, 4));
        assertEquals(View.VISIBLE, canvas.seekbar_shadowcolor.getVisibility());
        canvas.seekbar_shadowcolor.setProgress(120);
        // Progress 120 is the hue for green at full saturation and value.
        assertEquals(Color.GREEN, text.getShadowColor());
        assertTrue(text.getShadowRadius() > 0);
        canvas.seekbar_shadowcolor.setProgress(0);
        assertEquals(0, text.getShadowRadius(), 0f);

        tap(row(canvas, R.id.rv_bottom, 5));
        // After row 5 the swatches paint the background. Swatch 5 is blue, and the text colour
        // stays red.
        tap(swatches.getChildAt(5));
        assertEquals(Color.BLUE, ((ColorDrawable) text.getBackground()).getColor());
        assertEquals(Color.RED, text.getCurrentTextColor());
        tap(row(canvas, R.id.rv_bottom, 5));
        assertEquals(0, ((ColorDrawable) text.getBackground()).getColor());

        // Row 3 sends swatches back to the text colour, so swatch 4 turns the text green while the
        // cleared highlight stays.
        tap(row(canvas, R.id.rv_bottom, 3));
        tap(swatches.getChildAt(4));
        assertEquals(Color.GREEN, text.getCurrentTextColor());
        assertEquals(0, ((ColorDrawable) text.getBackground()).getColor());
    }

    @Test
    public void draggingMovesAStickerAndItsControlScalesIt() throws Exception {
        EmptyCanvasActivity canvas = openCanvas();
        StickerTextView sticker = addText(canvas, "Hello");
        float x = sticker.getWidth() / 2f, y = sticker.getHeight() / 2f;
        touch(sticker, MotionEvent.ACTION_DOWN, x, y);
        // The move adds the raw change of 30, 40 since the down to the translation. The later up
        // does not click, because the sticker moved.
        touch(sticker, MotionEvent.ACTION_MOVE, x + 30, y + 40);
        touch(sticker, MotionEvent.ACTION_UP, x + 30, y + 40);
        assertEquals(30, sticker.getTranslationX(), 0.01f);
        assertEquals(40, sticker.getTranslationY(), 0.01f);

        // The main view is inserted at index 0 after the flip and scale controls were added, so
        // the scale control ends up at index 2.
        View scale = sticker.getChildAt(2);
        touch(scale, MotionEvent.ACTION_DOWN, 0, 0);
        // Worked example: step is (20 + 20) / 2 = 20, so the scale becomes 1 times (1 + 20 /
        // width), which is above 1; X and Y are set to the same value.
        touch(scale, MotionEvent.ACTION_MOVE, 20, 20);
        float grown = sticker.getScaleX();
        assertTrue(grown > 1);
        assertEquals(grown, sticker.getScaleY(), 0f);
        // Moving back to 0,0 gives a step of -20, which shrinks the sticker from the grown scale.
        touch(scale, MotionEvent.ACTION_MOVE, 0, 0);
        assertTrue(sticker.getScaleX() < grown);
    }

    @Test
    public void autoResizeShrinksOnlyATextThatDoesNotFit() {
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 40);
        view.setText("ok");
        // An AT_MOST bound of 200 px lets the resize run; ok fits at 40 px, so the size stays.
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        assertEquals(40, view.getTextSize(), 0f);

        view.setText("a line far too long for two hundred pixels");
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        // The long line shrinks until its width is at most 200, which relies on it fitting before
        // the 8 px floor.
        assertTrue(view.getTextSize() < 40);
        assertTrue(view.getPaint().measureText(view.getText().toString()) <= 200);
    }
}
