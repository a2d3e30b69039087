package com.caldador.eg.Views.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldador.eg.R;

/**
 * A grey placeholder row of empty_home_fragment_item, shown while a list is loading.
 */
public class emptyViewHolder extends RecyclerView.ViewHolder {

    CardView smallDummyDataCardView1;
    CardView smallDummyDataCardView2;
    CardView smallDummyDataCardView3;
    CardView smallDummyDataCardView4;

    public emptyViewHolder(View itemView, Context context) {
        super(itemView);
        smallDummyDataCardView1 = (CardView) itemView.findViewById(R.id.smallCardView1);
        smallDummyDataCardView2 = (CardView) itemView.findViewById(R.id.smallCardView2);
        smallDummyDataCardView3 = (CardView) itemView.findViewById(R.id.smallCardView3);
        smallDummyDataCardView4 = (CardView) itemView.findViewById(R.id.smallCardView4);
    }

    /**
     * Shows the four small cards again, which a recycled row may have hidden.
     */
    public void emptyViewHolder() {
        smallDummyDataCardView1.setVisibility(View.VISIBLE);
        smallDummyDataCardView2.setVisibility(View.VISIBLE);
        smallDummyDataCardView3.setVisibility(View.VISIBLE);
        smallDummyDataCardView4.setVisibility(View.VISIBLE);
    }
}
