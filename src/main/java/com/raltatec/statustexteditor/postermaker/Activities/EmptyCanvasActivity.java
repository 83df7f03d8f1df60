/*
 * Edits one poster held in the rl_canvas FrameLayout. The bottom bar picks which adapter fills
 * rv_bottom, and public methods such as apply_filters and DrawingStickerImageView change the
 * overlay and add stickers. Text and image stickers are appended to the canvas. currentText holds
 * the text that was added or tapped last, and the size and shadow seekbars, the swatches, the
 * format buttons and the font list all act on it. Saving draws the canvas into a bitmap, writes a
 * PNG under external storage and opens ResultActivity with its path.
 */
package com.raltatec.statustexteditor.postermaker.Activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.raltatec.statustexteditor.postermaker.Adapters.FiltersRecycelerAdapter;
import com.raltatec.statustexteditor.postermaker.Adapters.FrameRecycelerAdapter;
import com.raltatec.statustexteditor.postermaker.Adapters.StickersRecycelerAdapter;
import com.raltatec.statustexteditor.postermaker.Adapters.TextFormatAdapters.EditTextMenuAdapter;
import com.raltatec.statustexteditor.postermaker.Adapters.TextFormatAdapters.FontAdapter;
import com.raltatec.statustexteditor.postermaker.R;
import com.raltatec.statustexteditor.postermaker.interfaces.SetTextData;
import com.raltatec.statustexteditor.postermaker.sticker_view.StickerTextView;
import com.raltatec.statustexteditor.postermaker.sticker_view.StickerViewForText;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The canvas: a background with a filter overlay, a frame and stickers, the bottom list that the
 * bar's buttons fill, and the text menu's panels.
 */
public class EmptyCanvasActivity extends Activity implements SetTextData {
    /**
     * Set to each canvas as it is created and never cleared here, so it holds the newest one; it
     * is null before the first onCreate.
     */
    public static EmptyCanvasActivity instance;
    /**
     * Seven colours in this order, so a child index in ll_colors picks one: 2 is red, 4 is green
     * and 5 is blue.
     */
    private static final int[] SWATCHES = {Color.BLACK, Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA};

    FrameLayout rl_canvas;
    RecyclerView rv_bottom;
    RecyclerView rv_fonts;
    public ImageView img_filter_applied;
    public ImageView img_frame;
    public SeekBar seekbar_filter;
    public SeekBar seekBar_textsize;
    public SeekBar seekbar_shadowcolor;
    public LinearLayout rl_textformat_options;
    public LinearLayout rl_item_text_edit_menu;
    public LinearLayout rl_just_for_visible;
    /**
     * The text sticker that the panels act on. Only showTextMenu sets it, and that runs when a
     * text is added and each time one is tapped.
     */
    StickerTextView currentText;
    // A swatch tap highlights the current text after HighLightText, else it colours it.
    boolean highlighting;

    public static EmptyCanvasActivity getInstance() {
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_canvas);
        instance = this;
        rl_canvas = findViewById(R.id.rl_canvas);
        img_filter_applied = findViewById(R.id.img_filter_applied);
        img_frame = findViewById(R.id.img_frame);
        seekbar_filter = findViewById(R.id.seekbar_filter);
        seekBar_textsize = findViewById(R.id.seekBar_textsize);
        seekbar_shadowcolor = findViewById(R.id.seekbar_shadowcolor);
        rl_textformat_options = findViewById(R.id.rl_textformat_options);
        rl_item_text_edit_menu = findViewById(R.id.rl_item_text_edit_menu);
        rl_just_for_visible = findViewById(R.id.rl_just_for_visible);
        rv_bottom = findViewById(R.id.rv_bottom);
        rv_bottom.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_fonts = findViewById(R.id.rv_fonts);
        rv_fonts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        seekbar_filter.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress goes straight in as the overlay's alpha, which setImageAlpha reads
                // as 0 to 255; progress 100 gives alpha 100.
                img_filter_applied.setImageAlpha(progress);
            }
        });
        seekBar_textsize.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // StickerTextView.setTextSize takes sp, so progress 50 gives a text size equal to
                // 50 sp in pixels, as TextTest checks.
                currentText.setTextSize(progress);
            }
        });
        seekbar_shadowcolor.setOnSeekBarChangeListener(new SeekBarListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress is used as a hue in degrees; see applyshadow.
                applyshadow(progress);
            }
        });

        LinearLayout ll_colors = findViewById(R.id.ll_colors);
        // One tappable view per colour. The zero width with weight 1 below gives each swatch an
        // equal share of the row.
        for (int color : SWATCHES) {
            View swatch = new View(this);
            swatch.setBackgroundColor(color);
            swatch.setTag(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int tapped = (Integer) v.getTag();
                    // HighLightText sets the flag and applyTextColor clears it, so once a
                    // highlight has been chosen, later taps keep going to the background until
                    // applyTextColor runs.
                    if (highlighting) {
                        HighLightText(tapped);
                    } else {
                        currentText.setTextColor(tapped);
                    }
                }
            });
            ll_colors.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    /**
     * The bottom bar's buttons, bound in the layout.
     */
    public void onBarClick(View v) {
        // Filters, frames and stickers each replace rv_bottom's adapter with a new one, which also
        // drops any text menu shown there. Ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.btn_filters:
                rv_bottom.setAdapter(new FiltersRecycelerAdapter(this));
                break;
            case R.id.btn_frames:
                rv_bottom.setAdapter(new FrameRecycelerAdapter(this));
                break;
            case R.id.btn_stickers:
                rv_bottom.setAdapter(new StickersRecycelerAdapter(this));
                break;
            case R.id.btn_text:
                askForText();
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * The format panel's buttons, bound in the layout.
     */
    public void onFormatClick(View v) {
        switch (v.getId()) {
            case R.id.btn_bold:
                currentText.setTextBold(Typeface.BOLD);
                break;
            case R.id.btn_italic:
                currentText.setTextBold(Typeface.ITALIC);
                break;
            case R.id.btn_normal:
                currentText.setTextStyle(Typeface.NORMAL);
                break;
            case R.id.btn_underline:
                currentText.setUnderline(Paint.UNDERLINE_TEXT_FLAG);
                break;
            case R.id.btn_no_underline:
                currentText.setUnderline(0);
                break;
            case R.id.btn_caps:
                // Passing false turns all caps on and passing true turns it off, as TextTest
                // expects for these two buttons.
                currentText.setTextUpereSmallCase(false);
                break;
            case R.id.btn_no_caps:
                currentText.setTextUpereSmallCase(true);
                break;
        }
    }

    /**
     * Shows a dialog with a plain input. Pressing OK turns the typed text into a black 30 sp
     * sticker set in the first file listed under fonts_styles/font_files.
     */
    private void askForText() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle(R.string.add_text)
                .setView(input)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String[] fonts = new String[0];
                        try {
                            fonts = getAssets().list("fonts_styles/font_files");
                        } catch (IOException ignored) {
                        }
                        // The font is passed as an asset path. The folder is added in front
                        // because list returns bare file names.
                        SetData(input.getText().toString(), Color.BLACK, "fonts_styles/font_files/" + fonts[0], 30);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void SetData(String quote, Integer color, String family, float size) {
        final StickerTextView sticker = new StickerTextView(this);
        sticker.setText(quote);
        sticker.setTextColor(color);
        sticker.setTextFamily(family);
        sticker.setTextSize(size);
        sticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTextMenu(sticker);
            }
        });
        addToCanvas(sticker);
        showTextMenu(sticker);
    }

    private void addToCanvas(StickerViewForText sticker) {
        // Appending puts the sticker above every earlier child, centred and sized to its content.
        // The tests read the newest sticker as the last child.
        rl_canvas.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void showTextMenu(StickerTextView sticker) {
        currentText = sticker;
        rv_bottom.setAdapter(new EditTextMenuAdapter(this));
    }

    public void apply_filters(Drawable drawable) {
        img_filter_applied.setImageDrawable(drawable);
        // Reapplies the seekbar's progress, so a newly chosen filter shows at the strength already
        // set.
        img_filter_applied.setImageAlpha(seekbar_filter.getProgress());
    }

    /**
     * Adds the file at this index of the stickers asset listing to the canvas as an image sticker.
     */
    public void DrawingStickerImageView(int position) {
        final ImageView image = new ImageView(this);
        try {
            String[] stickers = getAssets().list("stickers");
            InputStream inputstream = getAssets().open("stickers/" + stickers[position]);
            image.setImageDrawable(Drawable.createFromStream(inputstream, null));
            inputstream.close();
        } catch (IOException ignored) {
        }
        // The image is filled first because StickerViewForText's constructor calls getMainView to
        // add it. If listing or opening the asset fails, the image stays empty and the sticker is
        // still added.
        StickerViewForText sticker = new StickerViewForText(this) {
            @Override
            public View getMainView() {
                return image;
            }
        };
        addToCanvas(sticker);
    }

    public void settingFontAdapter() {
        rv_fonts.setAdapter(new FontAdapter(this));
    }

    public void applyFonts(Typeface typeface) {
        currentText.tv_main.setTypeface(typeface);
    }

    public void applyTextSize() {
        // Shows the current size on the slider. getTextSize is in pixels and is turned back into
        // sp and truncated, so 30 sp reads 30. When the value changes, setProgress also fires the
        // listener, which reapplies that whole-number size.
        seekBar_textsize.setProgress((int) StickerTextView.pixelsToSp(this, currentText.getTextSize()));
    }

    public void applyTextColor() {
        highlighting = false;
    }

    /**
     * 0 removes the shadow; any other progress gives a shadow of that hue.
     */
    public void applyshadow(int progress) {
        if (progress == 0) {
            currentText.tv_main.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        } else {
            // Radius 8 and offset 4,4 are in pixels. The hue comes from progress at full
            // saturation and value, so 120 gives Color.GREEN.
            currentText.tv_main.setShadowLayer(8, 4, 4, Color.HSVToColor(new float[]{progress, 1, 1}));
        }
    }

    public void HighLightText(int color) {
        highlighting = true;
        currentText.tv_main.setBackgroundColor(color);
    }

    private void save() {
        // The bitmap takes the canvas's laid-out size, and draw renders the canvas with all its
        // child views into it.
        Bitmap bitmap = Bitmap.createBitmap(rl_canvas.getWidth(), rl_canvas.getHeight(), Bitmap.Config.ARGB_8888);
        rl_canvas.draw(new Canvas(bitmap));
        File myDir = new File(Environment.getExternalStorageDirectory().toString() + "/TextEditor");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }
        // The millisecond timestamp gives each save its own name, unless two saves fall in the
        // same millisecond.
        File file = new File(myDir, "Poster_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes the stream on success and on failure. PNG is lossless, so the
        // quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // After an IOException the method shows a toast and returns without opening
            // ResultActivity.
            Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(this, ResultActivity.class);
        // ResultActivity and the dashboard tests read this same key, pathe.
        intent.putExtra("pathe", file.getAbsolutePath());
        startActivity(intent);
    }

    private abstract static class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
