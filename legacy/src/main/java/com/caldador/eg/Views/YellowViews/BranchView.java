/*
 * Inflates the branch layout without a parent, binds its text view, and shows the given address in
 * it. Callers take the inflated view from getBranchView and attach it themselves.
 */
package com.caldador.eg.Views.YellowViews;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.caldador.eg.R;

public class BranchView {

    @InjectView(R.id.branchTextView) TextView branchTextView;

    View branchView;

    public BranchView(Context context, String branchAddress){
        branchView = LayoutInflater.from(context).inflate(R.layout.branch_view, null);

        ButterKnife.inject(this, branchView);

        branchTextView.setText(branchAddress);
    }

    public View getBranchView(){
        return branchView;
    }
}
