/*
 * Drives the canvas through the real app flow in Robolectric. Each test launches the dashboard,
 * taps create and follows the started intent, then taps bar buttons and list rows and checks the
 * views the canvas exposes. The helpers run the main looper after each step, so adapter binding
 * and layout finish before the checks.
 */
package com.raltatec.statustexteditor.postermaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltatec.statustexteditor.postermaker.Activities.EmptyCanvasActivity;
import com.raltatec.statustexteditor.postermaker.Activities.ResultActivity;
import com.raltatec.statustexteditor.postermaker.sticker_view.StickerViewForText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Filters, frames, stickers and the save, on the canvas as the dashboard opens it. */
@RunWith(RobolectricTestRunner.class)
public class CanvasTest {

    /**
     * Goes through the dashboard's create button rather than building the canvas directly, so the
     * launch path is exercised too.
     */
    static EmptyCanvasActivity openCanvas() throws Exception {
        Activity dashboard = StartApp.launch();
        dashboard.findViewById(R.id.btn_create).performClick();
        return (EmptyCanvasActivity) StartApp.follow(dashboard);
    }

    /** Taps a bar button, or a row of a list. */
    static void tap(View view) {
        // Running the looper afterwards lets a new adapter bind and lay out its rows.
        view.performClick();
        StartApp.idle();
    }

    static View row(EmptyCanvasActivity canvas, int list, int position) {
        RecyclerView rows = canvas.findViewById(list);
        // Scrolling first and then idling gives the row at that position a bound view holder,
        // since only laid-out rows can be found.
        rows.scrollToPosition(position);
        StartApp.idle();
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void filterRowsOverlayTheCanvasAtTheSeekbarsStrength() throws Exception {
        EmptyCanvasActivity canvas = openCanvas();
        tap(canvas.findViewById(R.id.btn_filters));
        // Row 1 is used as a filter, and row 0 as the entry that clears it.
        tap(row(canvas, R.id.rv_bottom, 1));
        assertEquals(View.VISIBLE, canvas.seekbar_filter.getVisibility());
        assertNotNull(canvas.img_filter_applied.getDrawable());
        // setProgress fires the canvas's listener, which passes 100 straight to setImageAlpha.
        canvas.seekbar_filter.setProgress(100);
        assertEquals(100, canvas.img_filter_applied.getImageAlpha());

        tap(row(canvas, R.id.rv_bottom, 0));
        assertNull(canvas.img_filter_applied.getDrawable());
    }

    @Test
    public void frameRowsSetAndClearTheFrame() throws Exception {
        EmptyCanvasActivity canvas = openCanvas();
        // Filters are opened first, so the check below shows the seekbar hidden after switching to
        // frames.
        tap(canvas.findViewById(R.id.btn_filters));
        tap(canvas.findViewById(R.id.btn_frames));
        tap(row(canvas, R.id.rv_bottom, 2));
        assertEquals(View.GONE, canvas.seekbar_filter.getVisibility());
        BitmapDrawable frame = (BitmapDrawable) canvas.img_frame.getDrawable();
        // The frame from row 2 is expected to be coloured at its corner and transparent at 100,150
        // inside.
        assertEquals(0xFFC62828, frame.getBitmap().getPixel(0, 0));
        assertEquals(Color.TRANSPARENT, frame.getBitmap().getPixel(100, 150));

        tap(row(canvas, R.id.rv_bottom, 0));
        assertNull(canvas.img_frame.getDrawable());
    }

    @Test
    public void aStickerRowAddsThatStickerWhichFlips() throws Exception {
        EmptyCanvasActivity canvas = openCanvas();
        ViewGroup board = canvas.findViewById(R.id.rl_canvas);
        int before = board.getChildCount();
        tap(canvas.findViewById(R.id.btn_stickers));
        tap(row(canvas, R.id.rv_bottom, 1));
        assertEquals(before + 1, board.getChildCount());
        // addToCanvas appends, so the new sticker sits at the old child count.
        StickerViewForText sticker = (StickerViewForText) board.getChildAt(before);
        ImageView image = (ImageView) sticker.getMainView();
        assertEquals(0xFF43A047, ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(48, 48));

        // Each flip negates the main view's scaleX, so two flips bring it back to 1.
        sticker.getImageViewFlip().performClick();
        assertEquals(-1f, image.getScaleX(), 0f);
        sticker.getImageViewFlip().performClick();
        assertEquals(1f, image.getScaleX(), 0f);
    }

    @Test
    public void saveWritesTheCanvasAsAPictureThatTheDashboardLists() throws Exception {
        EmptyCanvasActivity canvas = openCanvas();
        // A text is added so the saved picture holds more than the empty canvas.
        TextTest.addText(canvas, "Sale");
        tap(canvas.findViewById(R.id.btn_save));

        File[] saved = new File(Environment.getExternalStorageDirectory(), "TextEditor").listFiles();
        assertEquals(1, saved.length);
        Bitmap picture = BitmapFactory.decodeFile(saved[0].getAbsolutePath());
        View board = canvas.findViewById(R.id.rl_canvas);
        assertEquals(board.getWidth(), picture.getWidth());
        assertEquals(board.getHeight(), picture.getHeight());
        assertEquals(Color.WHITE, picture.getPixel(0, 0));
        Intent result = shadowOf(canvas).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), result.getStringExtra("pathe"));

        // Launching the dashboard again checks that the saved file appears in its grid.
        RecyclerView grid = StartApp.launch().findViewById(R.id.rv_images);
        assertEquals(1, grid.getChildCount());
    }
}
