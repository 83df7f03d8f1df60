/*
 * Decodes the file at the path passed under the extra key pathe and shows it in img_result. If
 * decoding fails, decodeFile gives null and the view stays empty.
 */
package com.raltatec.statustexteditor.postermaker.Activities;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.raltatec.statustexteditor.postermaker.R;

/**
 * Shows the picture whose path comes under the extra "pathe".
 */
public class ResultActivity extends Activity {
    ImageView img_result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        img_result = findViewById(R.id.img_result);
        img_result.setImageBitmap(BitmapFactory.decodeFile(getIntent().getStringExtra("pathe")));
    }
}
