/*
 * Shows frame thumbnails from assets and, when one is tapped, puts the matching full frame image
 * on the canvas activity's frame view. Thumbnails come from frames/frames_thumbs and full images
 * from frames/frames_images, paired by list index, so the two folders need matching order and
 * counts. Binding decodes only the small thumbnail, and the full image is decoded on each tap.
 * Position 0 clears the frame.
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

public class FrameRecycelerAdapter extends RecyclerView.Adapter<FrameRecycelerAdapter.HorizontalViewHolder> {
    private Context con;
    /**
     * Thumbnail names; their count sets the number of rows.
     */
    private ArrayList<String> listImages;
    private ArrayList<String> list_frameImages;

    public FrameRecycelerAdapter(Context ctx) {
        con = ctx;
        // The empty default keeps the list non-null if listing the assets throws, which gives zero
        // rows.
        String[] images = new String[0];
        try {
            images = con.getAssets().list("frames/frames_thumbs");
        } catch (IOException ignored) {
        }
        listImages = new ArrayList<>(Arrays.asList(images));
        // Frames have no strength setting, so the filter seek bar is hidden while this adapter is
        // shown.
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.GONE);
        String[] framesimages = new String[0];
        try {
            framesimages = con.getAssets().list("frames/frames_images");
        } catch (IOException ignored) {
        }
        list_frameImages = new ArrayList<>(Arrays.asList(framesimages));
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
            inputstream = con.getAssets().open("frames/frames_thumbs/" + listImages.get(position));
        } catch (IOException ignored) {
        }
        // createFromStream finishes decoding before the stream is closed below; a failed open
        // leaves the stream null and the close is skipped.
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
                // Tapping the first entry removes the current frame rather than loading an image.
                if (position == 0) {
                    EmptyCanvasActivity.getInstance().img_frame.setImageDrawable(null);
                } else if (position > 0) {
                    InputStream inputstream1 = null;
                    try {
                        // Uses the same index as the thumbnail. With thumbs [a,b,c] and images
                        // [a,b,c], tapping row 2 opens frames/frames_images/c.
                        inputstream1 = con.getAssets().open("frames/frames_images/" + list_frameImages.get(position));
                    } catch (IOException ignored) {
                    }
                    Drawable drawable_images = Drawable.createFromStream(inputstream1, null);
                    try {
                        if (inputstream1 != null) {
                            inputstream1.close();
                        }
                    } catch (IOException ignored) {
                    }
                    // Replaces the frame view's drawable directly; unlike the filter adapter, no
                    // activity method is called.
                    EmptyCanvasActivity.getInstance().img_frame.setImageDrawable(drawable_images);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return listImages.size();
    }

    class HorizontalViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        HorizontalViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageviewid);
        }
    }
}
