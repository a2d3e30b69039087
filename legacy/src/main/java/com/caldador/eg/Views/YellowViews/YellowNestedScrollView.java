/*
 * A NestedScrollView with no behaviour of its own. Its three constructors only forward to the
 * superclass so the view can be created in code, from XML, or from XML with a default style
 * attribute.
 */
package com.caldador.eg.Views.YellowViews;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * The scrolling body of the company page, under its collapsing toolbar.
 */
public class YellowNestedScrollView extends NestedScrollView {

    public YellowNestedScrollView(Context context) {
        super(context);
    }

    public YellowNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YellowNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
