/*
 * Shows one row per font file and applies that font to the canvas text when its row is tapped.
 * Fonts come from fonts_styles/font_files and preview icons from fonts_styles/font_icons, matched
 * by list index, so the icon at n is drawn for the font at n. Binding builds the Typeface and
 * decodes the icon. The row's click listener captures that Typeface and passes it to the
 * activity's applyFonts.
 */
package com.raltatec.statustexteditor.postermaker.Adapters.TextFormatAdapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltatec.statustexteditor.postermaker.Activities.EmptyCanvasActivity;
import com.raltatec.statustexteditor.postermaker.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class FontAdapter extends RecyclerView.Adapter<FontAdapter.HorizontalViewHolder> {
    String[] icons;
    private Context con;
    private ArrayList<String> font_icons_list;
    private ArrayList<String> font_list;

    public FontAdapter(Context ctx) {
        con = ctx;
        String[] fonts = new String[0];
        try {
            fonts = con.getAssets().list("fonts_styles/font_files");
        } catch (IOException ignored) {
        }
        // Font file names; their count sets the row count, so the icon list must have at least as
        // many entries.
        font_list = new ArrayList<>(Arrays.asList(fonts));
        icons = new String[0];
        try {
            icons = con.getAssets().list("fonts_styles/font_icons");
        } catch (IOException ignored) {
        }
        // The icons field keeps the raw listing array while font_icons_list holds the same names
        // for index lookup.
        font_icons_list = new ArrayList<>(Arrays.asList(icons));
    }

    @NonNull
    @Override
    public HorizontalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rl_img_only, parent, false);
        return new HorizontalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HorizontalViewHolder holder, int position) {

        // Built on every bind, including rebinds after scrolling, and held by the listener set
        // below, so a tap applies the font without loading it again.
        final Typeface custom_font = Typeface.createFromAsset(con.getAssets(), "fonts_styles/font_files/" + font_list.get(position));


        InputStream inputstream = null;
        try {
            inputstream = con.getAssets().open("fonts_styles/font_icons/" + font_icons_list.get(position));
        } catch (IOException ignored) {
        }
        Drawable drawable = Drawable.createFromStream(inputstream, null);
        try {
            if (inputstream != null) {
                inputstream.close();
            }
        } catch (IOException ignored) {
        }
        // The icon, not text rendered in the font, is the row's visual preview.
        holder.imageviewid.setImageDrawable(drawable);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands over the Typeface made at bind time for this row.
                EmptyCanvasActivity.getInstance().applyFonts(custom_font);
            }
        });

    }

    @Override
    public int getItemCount() {
        return font_list.size();
    }

    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        ImageView imageviewid;

        HorizontalViewHolder(View itemView) {
            super(itemView);

            imageviewid = itemView.findViewById(R.id.imageviewid);
        }
    }
}
