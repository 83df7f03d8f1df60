/*
 * Lists the files in a TextEditor folder on external storage as a three-column image grid and
 * opens ResultActivity for the tapped image. onCreateView binds the views, creates the folder if
 * it is absent and lists its contents. When files exist it hides two views on the host
 * DashboardActivity and fills the grid; when the folder is empty it hides the grid. The inner
 * adapter decodes each file on bind and, on click, passes the file's absolute path under the extra
 * "pathe", then finishes the host activity.
 */
package com.raltatec.statustexteditor.postermaker.Fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltatec.statustexteditor.postermaker.Activities.DashboardActivity;
import com.raltatec.statustexteditor.postermaker.Activities.ResultActivity;
import com.raltatec.statustexteditor.postermaker.R;

import java.io.File;

public class F1 extends Fragment {
    Context con;
    RecyclerView rv_images;
    public static Bitmap myBitmap;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_f1, container, false);

        // Must run first, because it sets con and rv_images, which the grid setup below uses.
        Init(v);

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/TextEditor");
        if (!myDir.exists()) {
            myDir.mkdirs();
        }

        rv_images.setLayoutManager(new GridLayoutManager(con, 3));
        File[] fileslist = loadSavedImages(myDir.getAbsolutePath());


        // listFiles gives null when the path is not a readable directory; then neither branch runs
        // and the grid keeps its current visibility.
        if (fileslist != null) {
            if (fileslist.length > 0) {
                ((DashboardActivity) getActivity()).tv1.setVisibility(View.GONE);
                ((DashboardActivity) getActivity()).img_arrow_bar.setVisibility(View.GONE);
                rv_images.setVisibility(View.VISIBLE);
                rv_images.setAdapter(new RecyclerAdapter(con, fileslist));
            } else {
                rv_images.setVisibility(View.GONE);
            }
        }
        return v;
    }

    private void Init(View v) {
        con = getActivity();
        rv_images = v.findViewById(R.id.rv_images);
    }


    /**
     * Returns every entry in the directory, not only images, in no set order.
     */
    public File[] loadSavedImages(String path) {
        return new File(path).listFiles();
    }


    private class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.MyViewHolder> {
        Context context;
        File[] fileslist;


        public class MyViewHolder extends RecyclerView.ViewHolder {
            public ImageView image;

            public MyViewHolder(View v) {
                super(v);

                image = v.findViewById(R.id.img);

            }
        }

        public RecyclerAdapter(Context context, File[] fileslist) {
            this.context = context;
            this.fileslist = fileslist;

        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            View v = getLayoutInflater().inflate(R.layout.item_rv_f1, parent, false);
            return new MyViewHolder(v);
        }


        @Override
        public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

            // Files removed since listing are skipped, so the holder keeps whatever it last
            // showed.
            if (fileslist[position].exists()) {
                // The decoded bitmap also goes into the static myBitmap, which therefore holds the
                // most recently bound image.
                myBitmap = BitmapFactory.decodeFile(fileslist[position].getAbsolutePath());
                holder.image.setImageBitmap(myBitmap);

                holder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(con, ResultActivity.class);
                        intent.putExtra("pathe", fileslist[position].getAbsolutePath());
                        con.startActivity(intent);
                        // Finishing the host means going back from ResultActivity does not return
                        // to this grid.
                        getActivity().finish();

                    }
                });
            }

        }


        @Override
        public int getItemCount() {
            return fileslist.length;
        }


    }

}
