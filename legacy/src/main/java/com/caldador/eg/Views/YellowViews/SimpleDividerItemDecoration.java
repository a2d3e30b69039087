/*
 * Paints a one-pixel horizontal line in a fixed colour below each attached child of a
 * RecyclerView, drawn over the items after they are rendered.
 */
package com.caldador.eg.Views.YellowViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.caldador.eg.R;

/**
 * Draws a one-pixel line under every row of a vertical list.
 */
public class SimpleDividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * A single Paint is shared by every draw call; only its colour is ever set.
     */
    private final Paint mPaint = new Paint();

    public SimpleDividerItemDecoration(Context context) {
        // The colour is read once, here, so a later resource or theme change does not affect an
        // existing decoration.
        mPaint.setColor(context.getResources().getColor(R.color.relatedCategoriesColor));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Only children currently attached to the parent are visited, which means the visible rows
        // plus any the layout manager keeps offscreen.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Runs from the parent's left padding to its width minus its right padding, and from
            // the child's bottom down one pixel. For example, a 400px-wide parent with 16px
            // padding on each side gets a line from x=16 to x=384. No item offsets are added, so
            // the line covers the top pixel of the next row.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, mPaint);
        }
    }
}
