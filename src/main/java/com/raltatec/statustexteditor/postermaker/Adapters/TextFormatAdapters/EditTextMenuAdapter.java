/*
 * Drives the six-tab text editing menu: each tab is an icon, the tapped tab is highlighted, and
 * the tap switches which editing panel of the canvas activity is visible and starts that tool.
 * Three parallel arrays are indexed by tab position: items holds the normal icons, items_selected
 * the highlighted icons, and selected whether each tab is current. A click clears all flags, sets
 * its own, and calls notifyDataSetChanged so every row rebinds with the right icon. It then shows
 * one set of panels and hides the rest. All panel state lives in the activity, reached through
 * getInstance().
 */
package com.raltatec.statustexteditor.postermaker.Adapters.TextFormatAdapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.raltatec.statustexteditor.postermaker.Activities.EmptyCanvasActivity;
import com.raltatec.statustexteditor.postermaker.R;

public class EditTextMenuAdapter extends RecyclerView.Adapter<EditTextMenuAdapter.MyViewHolder> {

    boolean r1;
    boolean r2;
    /**
     * The tab order here fixes what each position means in the click switch: format, font style,
     * text size, color, shadow, highlight.
     */
    int[] items = {R.drawable.tab_format, R.drawable.tab_font_style, R.drawable.tab_text_size, R.drawable.tab_color, R.drawable.tab_shadow, R.drawable.tab_highlight};
    int[] items_selected = {R.drawable.tab_format_selected, R.drawable.tab_font_style_selected, R.drawable.tab_text_size_selected, R.drawable.tab_color_selected, R.drawable.tab_shadow_selected, R.drawable.tab_highlight_selected};
    /**
     * At most one entry is true after any click; all start false, so no tab is highlighted until
     * the first tap.
     */
    boolean[] selected = {false, false, false, false, false, false};
    Context con;

    public EditTextMenuAdapter(Context ctx) {
        con = ctx;
        // Text editing has no filter strength, so the filter seek bar is hidden when the menu is
        // built.
        EmptyCanvasActivity.getInstance().seekbar_filter.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_rl_main, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {

        holder.image.setImageResource(items[position]);


        // Picks the highlighted icon for the current tab. For example, after tab 2 is tapped only
        // that row shows tab_text_size_selected.
        holder.image.setImageResource(selected[position] ? items_selected[position] : items[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing every flag first keeps the selection to a single tab.
                for (int i = 0; i < selected.length; i++) {
                    selected[i] = false;
                }

                selected[position] = true;

                // Rebinds all six rows so the previously highlighted tab reverts to its normal
                // icon.
                notifyDataSetChanged();
                // Each case sets the visibility of the same five views, so no panel from an
                // earlier tab stays visible, then calls the activity tool for that tab.
                switch (position) {
                    case 0:
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.GONE);
                        // Format shows only the format options panel. rl_just_for_visible stays
                        // hidden here and for font style, and is shown for the other four tabs.
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        // Font style shows the item list and fills it with fonts.
                        EmptyCanvasActivity.getInstance().settingFontAdapter();
                        break;
                    case 2:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        // Text size shows the size seek bar.
                        EmptyCanvasActivity.getInstance().applyTextSize();
                        break;
                    case 3:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().applyTextColor();
                        break;
                    case 4:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        // Shadow is the only tab that shows the shadow color seek bar; it starts
                        // the shadow tool with 0.
                        EmptyCanvasActivity.getInstance().applyshadow(0);
                        break;
                    case 5:
                        EmptyCanvasActivity.getInstance().rl_textformat_options.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekBar_textsize.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().seekbar_shadowcolor.setVisibility(View.GONE);
                        EmptyCanvasActivity.getInstance().rl_just_for_visible.setVisibility(View.VISIBLE);
                        EmptyCanvasActivity.getInstance().rl_item_text_edit_menu.setVisibility(View.GONE);
                        // Highlight also starts with 0, and it shows no seek bar of its own.
                        EmptyCanvasActivity.getInstance().HighLightText(0);
                        break;
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count follows items, so items_selected and selected need at least as many
        // entries.
        return items.length;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.imageviewid);
        }
    }
}
