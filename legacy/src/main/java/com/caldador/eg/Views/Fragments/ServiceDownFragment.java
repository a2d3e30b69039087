package com.caldador.eg.Views.Fragments;

import com.caldador.eg.R;

/**
 * Fills YellowActivity's error container when the web service fails.
 */
public class ServiceDownFragment extends ConnectionErrorFragment {

    public static final String TAG = "ServiceDownFragment";

    @Override
    protected int getMessage() {
        return R.string.service_down_error_massage;
    }
}
