/*
 * Shows a strip of filter thumbnails read from the app's assets. When one is tapped, it loads the
 * matching full filter image and hands it to the canvas activity. The constructor lists two asset
 * folders, filters/filter_thumbs and filters/filter_images, into lists paired by index: the
 * thumbnail at position n and the overlay at position n belong together. Binding decodes only the
 * thumbnail for each row, and the click handler decodes the overlay only when it is chosen.
 * Position 0 acts as "no filter" and clears the overlay instead of loading one.
 */
package com.raltatec.statustexteditor.postermaker.Adapters;

import android.content.Context;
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

public class FiltersRecycelerAdapter extends RecyclerView.Adapter<FiltersRecycelerAdapter.HorizontalViewHolder> {
    /**
     * Asset file names under filters/filter_thumbs, in the order AssetManager.list returns them;
     * the size of this list sets the row count.
     */
    private ArrayList<String> filter_icons_list;
    private ArrayList<String> filter_images_list;
    Context con;

    public FiltersRecycelerAdapter(Context ctx) {
        con = ctx;
        // The filter strength seek bar is shown while this adapter is in use; the frame, sticker
        // and text-menu adapters hide it.
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.VISIBLE);
        // Starts as an empty array so that a failed listing yields an empty list and zero rows
        // rather than a null.
        String[] images = new String[0];
        try {
            images = con.getAssets().list("filters/filter_thumbs");
        } catch (IOException ignored) {
        }
        filter_icons_list = new ArrayList<String>(Arrays.asList(images));


        String[] images1 = new String[0];
        try {
            images1 = con.getAssets().list("filters/filter_images");
        } catch (IOException ignored) {
        }
        // Read by index from the click handler, so it needs at least as many entries as the
        // thumbnail list, in the same order.
        filter_images_list = new ArrayList<String>(Arrays.asList(images1));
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
        InputStream inputstream = null;
        try {
            // The thumbnail is decoded on every bind, so rows scrolled back into view read the
            // asset again.
            inputstream = con.getAssets().open("filters/filter_thumbs/" + filter_icons_list.get(position));
        } catch (IOException ignored) {
        }
        Drawable drawable = Drawable.createFromStream(inputstream, null);
        try {
            if (inputstream != null) {
                inputstream.close();
            }
        } catch (IOException ignored) {
        }
        holder.image.setImageDrawable(drawable);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first thumbnail removes any applied filter; every other position loads its
                // overlay from filter_images and passes it to apply_filters.
                if (position == 0) {
                    EmptyCanvasActivity.getInstance().img_filter_applied.setImageDrawable(null);
                } else if (position > 0) {
                    InputStream inputstream = null;
                    try {
                        inputstream = con.getAssets().open("filters/filter_images/" + filter_images_list.get(position));
                    } catch (IOException ignored) {
                    }
                    Drawable drawable = Drawable.createFromStream(inputstream, null);
                    try {
                        if (inputstream != null) {
                            inputstream.close();
                        }
                    } catch (IOException ignored) {
                    }
                    EmptyCanvasActivity.getInstance().apply_filters(drawable);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filter_icons_list.size();
    }

    public class HorizontalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public HorizontalViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageviewid);
        }
    }
}
