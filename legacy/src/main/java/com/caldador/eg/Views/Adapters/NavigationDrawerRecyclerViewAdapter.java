/*
 * Shows the navigation drawer entries from a list of LeftMenu items, each row with a name, a font
 * taken from the app assets and an icon. An entry whose clicked flag is set gets the accent text
 * color and a pressed icon, and the rest get the secondary color and normal icons. Row clicks are
 * forwarded by layout position to the hosting YellowActivity, so the context passed in must be
 * that activity. The list is held by reference, and its flags are read at bind time.
 */
package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.Domain.Entity.LeftMenu;
import com.caldador.eg.R;
import com.caldador.eg.Views.Activities.YellowActivity;

import java.util.ArrayList;

public class NavigationDrawerRecyclerViewAdapter extends RecyclerView.Adapter<NavigationDrawerRecyclerViewAdapter.ViewHolder> {
    Context context;
    LayoutInflater inflater;
    private ArrayList<LeftMenu> data;
    ViewPager viewPager;

    /**
     * setData keeps the caller's list itself, so flag changes made elsewhere show up at the next
     * bind that a notify call triggers.
     */
    public NavigationDrawerRecyclerViewAdapter(Context context, ArrayList<LeftMenu> data, ViewPager viewPager) {
        this.context = context;
        setData(data);
        inflater = LayoutInflater.from(context);
        this.viewPager = viewPager;
    }

    @Override
    public NavigationDrawerRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.navigation_drawer_item, viewGroup, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(NavigationDrawerRecyclerViewAdapter.ViewHolder viewHolder, int i) {
        viewHolder.listText.setText(getData().get(i).getName());
        // The font file is read from the app assets on each bind.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "roboto_regular.ttf");
        viewHolder.listText.setTypeface(tf);
        // The entry's own icon is set first, and the switches below replace it for positions 0 to
        // 5. A row at position 6 or later keeps the entry's icon in either state.
        viewHolder.listIcon.setImageResource(getData().get(i).getIcon());
        // Clicked entries use the accent color and the pressed variant of the icon for their
        // position.
        if(getData().get(i).isClicked ()) {
            viewHolder.listText.setTextColor(context.getResources().getColor(R.color.accentColor));
            switch (i) {
                case 0:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_ic_pressed));
                    break;
                case 1:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.allcategories_pressed));
                    break;
                case 2:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fav_pressed));
                    break;
                case 3:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_ic_pressed));
                    break;
                case 4:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.switch_language_pressed));
                    break;
                case 5:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.share_ic_pressed));
                    break;
            }
        }else{
            // Unclicked entries use the secondary text color and the normal icon for their
            // position.
            viewHolder.listText.setTextColor(context.getResources().getColor(R.color.secondaryTextColor));
            switch (i) {
                case 0:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.home_ic));
                    break;
                case 1:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.allcategories));
                    break;
                case 2:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.fav));
                    break;
                case 3:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.notification_ic));
                    break;
                case 4:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.switch_language));
                    break;
                case 5:
                    viewHolder.listIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.share_ic));
                    break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per list entry, with no fixed rows added.
        return getData().size();
    }

    public ArrayList<LeftMenu> getData() {
        return data;
    }

    public void setData(ArrayList<LeftMenu> data) {
        this.data = data;
    }

    /**
     * An inner class, so it can reach the adapter's context, data and notify methods.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @InjectView(R.id.listIcon)
        ImageView listIcon;
        @InjectView(R.id.listText)
        TextView listText;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            ButterKnife.inject(this, itemView);
        }

        @Override
        public void onClick(View v) {
           ((YellowActivity)context).onMenuItemClick(getLayoutPosition());
        }

        /**
         * Clears the clicked flag of every entry from 0 to 5 except the given position, and leaves
         * that position's own flag as it was. Position 2 clears entries 0, 1, 3, 4 and 5. The list
         * needs at least six entries, and a position outside 0 to 5 changes no flags.
         */
        private void reset(int position) {
            switch (position){
                case 0:
                    getData().get(1).setClicked(false);
                    getData().get(2).setClicked(false);
                    getData().get(3).setClicked(false);
                    getData().get(4).setClicked(false);
                    getData().get(5).setClicked(false);
                    break;
                case 1:
                    getData().get(0).setClicked(false);
                    getData().get(2).setClicked(false);
                    getData().get(3).setClicked(false);
                    getData().get(4).setClicked(false);
                    getData().get(5).setClicked(false);
                    break;
                case 2:
                    getData().get(1).setClicked(false);
                    getData().get(0).setClicked(false);
                    getData().get(3).setClicked(false);
                    getData().get(4).setClicked(false);
                    getData().get(5).setClicked(false);
                    break;
                case 3:
                    getData().get(1).setClicked(false);
                    getData().get(0).setClicked(false);
                    getData().get(2).setClicked(false);
                    getData().get(4).setClicked(false);
                    getData().get(5).setClicked(false);
                    break;
                case 4:
                    getData().get(1).setClicked(false);
                    getData().get(0).setClicked(false);
                    getData().get(2).setClicked(false);
                    getData().get(3).setClicked(false);
                    getData().get(5).setClicked(false);
                    break;
                case 5:
                    getData().get(1).setClicked(false);
                    getData().get(0).setClicked(false);
                    getData().get(2).setClicked(false);
                    getData().get(3).setClicked(false);
                    getData().get(4).setClicked(false);
                    break;
            }
            // Rebinds every row so the cleared flags show as normal icons and the secondary color.
            notifyDataSetChanged ();
        }
    }
}
