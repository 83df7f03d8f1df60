/*
 * Lists every file in the stickers asset folder as a thumbnail row and tells the canvas activity
 * which row was tapped. The constructor reads the folder once and hides the filter seek bar.
 * Binding decodes each sticker image from assets for its row. Clicks pass the row index on to the
 * activity, which does the drawing.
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

public class StickersRecycelerAdapter extends RecyclerView.Adapter<StickersRecycelerAdapter.HorizontalViewHolder> {
    private Context con;
    private ArrayList<String> listImages;

    public StickersRecycelerAdapter(Context ctx) {
        con = ctx;
        String[] images = new String[0];
        try {
            images = con.getAssets().list("stickers");
        } catch (IOException ignored) {
        }
        // Empty if the listing failed, which gives an adapter with no rows.
        listImages = new ArrayList<>(Arrays.asList(images));
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.GONE);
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
            // The same asset serves as the row's thumbnail; only the index, not this file name,
            // leaves the adapter on a click.
            inputstream = con.getAssets().open("stickers/" + listImages.get(position));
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
                // Reaches the activity through its static instance field here rather than
                // getInstance(), and passes only the position.
                EmptyCanvasActivity.instance.DrawingStickerImageView(position);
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
