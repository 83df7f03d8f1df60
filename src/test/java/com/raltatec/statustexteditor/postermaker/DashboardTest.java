/*
 * Checks the dashboard against pictures placed in the same TextEditor folder under external
 * storage that the canvas saves to. The grid and the hint swap visibility depending on whether any
 * pictures exist, a tapped picture opens ResultActivity, and the create button opens the canvas.
 */
package com.raltatec.statustexteditor.postermaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.raltatec.statustexteditor.postermaker.Activities.DashboardActivity;
import com.raltatec.statustexteditor.postermaker.Activities.EmptyCanvasActivity;
import com.raltatec.statustexteditor.postermaker.Activities.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved pictures, opening one, and the way to the canvas. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Writes a 30 by 20 picture of one solid colour as a PNG, so tests can check the size and a
     * pixel of what comes back.
     */
    static File savePicture(String name, int color) throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "TextEditor");
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void savedPicturesFillTheGridAndHideTheHint() throws Exception {
        // Both files are written before launch, since the grid is filled when the dashboard
        // starts.
        savePicture("a.png", Color.RED);
        savePicture("b.png", Color.BLUE);
        DashboardActivity dashboard = (DashboardActivity) StartApp.launch();
        RecyclerView grid = dashboard.findViewById(R.id.rv_images);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getChildCount());
        assertEquals(View.GONE, dashboard.tv1.getVisibility());
        assertEquals(View.GONE, dashboard.img_arrow_bar.getVisibility());
    }

    @Test
    public void noSavedPictureHidesTheGridAndKeepsTheHint() throws Exception {
        // Nothing is written first, so the folder is empty or missing.
        DashboardActivity dashboard = (DashboardActivity) StartApp.launch();
        assertEquals(View.GONE, dashboard.findViewById(R.id.rv_images).getVisibility());
        assertEquals(View.VISIBLE, dashboard.tv1.getVisibility());
        assertEquals(View.VISIBLE, dashboard.img_arrow_bar.getVisibility());
    }

    @Test
    public void tappingAPictureShowsItOnTheResultScreen() throws Exception {
        File picture = savePicture("a.png", Color.RED);
        DashboardActivity dashboard = (DashboardActivity) StartApp.launch();
        RecyclerView grid = dashboard.findViewById(R.id.rv_images);
        grid.getChildAt(0).performClick();

        // peekNextStartedActivity leaves the intent queued, so StartApp.follow can still take it
        // and start the result screen.
        Intent opened = shadowOf(dashboard).peekNextStartedActivity();
        assertEquals(picture.getAbsolutePath(), opened.getStringExtra("pathe"));
        // Opening a picture also finishes the dashboard.
        assertTrue(dashboard.isFinishing());
        ResultActivity result = (ResultActivity) StartApp.follow(dashboard);
        ImageView shown = result.findViewById(R.id.img_result);
        Bitmap bitmap = ((BitmapDrawable) shown.getDrawable()).getBitmap();
        // A width of 30 and a red pixel show that the result screen decoded the same file
        // savePicture wrote.
        assertEquals(30, bitmap.getWidth());
        assertEquals(Color.RED, bitmap.getPixel(5, 5));
    }

    @Test
    public void createOpensTheEmptyCanvas() throws Exception {
        DashboardActivity dashboard = (DashboardActivity) StartApp.launch();
        dashboard.findViewById(R.id.btn_create).performClick();
        // follow starts whatever the create button asked for, and the test checks its type.
        assertTrue(StartApp.follow(dashboard) instanceof EmptyCanvasActivity);
    }
}
