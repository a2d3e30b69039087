/*
 * Shows a single text message in place of content. onCreateView reads getMessage once when it
 * builds the view, so a subclass changes only the text by overriding that method.
 */
package com.caldador.eg.Views.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldador.eg.R;

/**
 * Fills YellowActivity's error container while there is no connection. Back returns to the
 * screen it covers.
 */
public class ConnectionErrorFragment extends Fragment {

    public static final String TAG = "ConnectionErrorFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of fragment_error is itself the TextView, so this cast fails if the layout ever
        // gets a wrapping container.
        TextView messageTextView = (TextView) inflater.inflate(R.layout.fragment_error, container, false);
        messageTextView.setText(getMessage());
        return messageTextView;
    }

    /**
     * Returns a string resource id; the base class gives the connection error text.
     */
    protected int getMessage() {
        return R.string.connection_error_massage;
    }
}
