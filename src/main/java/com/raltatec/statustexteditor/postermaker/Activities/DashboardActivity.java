/*
 * Opens the start screen. It asks for write access to external storage when that is not yet
 * granted, fills the pager from SectionsPagerAdapter, and starts EmptyCanvasActivity from the
 * create button. The permission request does not block, so the pager is built whatever the answer.
 */
package com.raltatec.statustexteditor.postermaker.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltatec.statustexteditor.postermaker.Adapters.SectionsPagerAdapter;
import com.raltatec.statustexteditor.postermaker.R;

/**
 * The launcher: a pager with the saved pictures tab, a hint with an arrow while nothing is saved,
 * and the create button that opens the empty canvas.
 */
public class DashboardActivity extends FragmentActivity {
    /**
     * The hint text and arrow. This class never changes their visibility; the tests expect both
     * hidden once saved pictures exist.
     */
    public TextView tv1;
    public ImageView img_arrow_bar;
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        // Saving and listing use <external storage>/TextEditor.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        tv1 = findViewById(R.id.tv1);
        img_arrow_bar = findViewById(R.id.img_arrow_bar);
        pager = findViewById(R.id.pager);
        // The adapter takes the support fragment manager, which is why this class extends
        // FragmentActivity.
        pager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        findViewById(R.id.btn_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DashboardActivity.this, EmptyCanvasActivity.class));
            }
        });
    }
}
